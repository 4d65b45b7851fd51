package app.callback

/** A message-sheet choice that does nothing beyond closing the sheet (kind 8: the move-failures sheet's cancel). */
class DialogCallback(private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(payload: Any?, dialog: Any?): Any? = null
}
