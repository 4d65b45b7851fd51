package app.callbacks

/** A message-sheet choice or dismissal that does nothing more than close the sheet (the sheet closes itself after a choice). */
class NegativeAction(private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(payload: Any?, dialog: Any?): Any? = null
}
