package app.sorting

/** Order of the media inside a cleaning session. */
enum class SortOrder {
    LATEST_FIRST,
    LARGEST_FIRST,
    NAME_ASC,
    NAME_DESC,
    OLDEST_FIRST
}
