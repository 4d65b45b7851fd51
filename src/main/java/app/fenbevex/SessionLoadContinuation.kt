package app.fenbevex

import com.meltetia.sponge.ui.pages.clean.swipe.FenbeVexFragment

/** Binds the card stack again to the session's (re-sorted) items. */
class SessionLoadContinuation(private val fragment: FenbeVexFragment) {
    fun run() {
        fragment.bindSwipeStack()
    }
}
