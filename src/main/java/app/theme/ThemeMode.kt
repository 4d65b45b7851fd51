package app.theme

/** The app's theme choice, stored by name under "theme_mode"; [index] is its option in the theme radio card. */
enum class ThemeMode(val index: Int) {
    SYSTEM(0),
    LIGHT(1),
    DARK(2)
}
