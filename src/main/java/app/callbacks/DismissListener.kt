package app.callbacks

/** Dismiss action of the mode screen's "review again?" sheets: closing the sheet changes nothing. */
class DismissListener(private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(payload: Any?, dialog: Any?): Any? = Unit
}
