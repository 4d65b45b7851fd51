package headers

/** What the header's back button does, in the order of the `mode` attribute's values. */
enum class HeaderMode { FINISH, NAVIGATE_UP, DISABLED, CUSTOM }
