package app.functions

import androidx.lifecycle.lifecycleScope
import app.fenbevex.startFenbeVex
import com.meltetia.sponge.ui.pages.clean.swipe.FenbeVexFragment
import kotlinx.coroutines.launch

/** Positive choice of the swipe screen's discard-session sheet (kind 3): the session's decisions are dropped and the screen is left. */
class FragmentAction(private val fragment: FenbeVexFragment, private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(payload: Any?, dialog: Any?): Any? {
        fragment.lifecycleScope.launch { fragment.startFenbeVex() }
        return null
    }
}
