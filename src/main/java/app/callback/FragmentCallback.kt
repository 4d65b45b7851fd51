package app.callback

import com.meltetia.sponge.ui.pages.action.move.FinalMoveFragment

/** A message-sheet choice on a screen (kind 2: the move-failures sheet's confirm goes on to the session's details). */
class FragmentCallback(private val fragment: FinalMoveFragment, private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(payload: Any?, dialog: Any?): Any? = fragment.openSessionDetails()
}
