package app.fenbevex

import androidx.lifecycle.lifecycleScope
import app.media.review.CleanupAction
import com.meltetia.sponge.ui.pages.clean.swipe.FenbeVexFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun FenbeVexFragment.applyDecision(
    targetPosition: Int,
    action: CleanupAction,
    fromPosition: Int,
    removedPath: String?,
) {
    U7.a_2.a()
    lifecycleScope.launch(Dispatchers.IO) {
        reviewViewModel.applyReview(targetPosition, action, fromPosition, removedPath)
        lifecycleScope.launch(
            Dispatchers.Main,
            block = UpdateImagePagerCoroutine(fromPosition, this@applyDecision, true, null),
        )
    }
}
