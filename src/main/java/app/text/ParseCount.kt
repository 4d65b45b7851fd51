package app.text

/** The whole number typed into a count field, or null when it is not one. */
fun parseCount(text: String): Int? = text.trim().toIntOrNull()
