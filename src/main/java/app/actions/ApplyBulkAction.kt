package app.actions

import androidx.lifecycle.lifecycleScope
import app.fenbevex.finishFenbeVex
import app.media.review.CleanupAction
import com.meltetia.sponge.ui.pages.clean.swipe.FenbeVexFragment
import kotlinx.coroutines.launch

/** Positive choice of the bulk keep/delete confirmation (kind 1): every undecided item gets [action] and the screen finishes. */
class ApplyBulkAction(private val kind: Int, private val fragment: FenbeVexFragment, private val action: CleanupAction) : (Any?, Any?) -> Any? {
    override fun invoke(payload: Any?, dialog: Any?): Any? {
        fragment.lifecycleScope.launch { fragment.finishFenbeVex(action) }
        return null
    }
}
