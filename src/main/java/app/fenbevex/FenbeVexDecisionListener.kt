/*
 * Records swipe decisions from the card stack and then updates the image pager. The listener
 * forwards each decision to the fragment extension. That extension records the decision through
 * the review view model on the IO dispatcher, and afterwards updates the pager on the main
 * dispatcher, starting from the swiped card's position.
 */
package app.fenbevex

import androidx.lifecycle.lifecycleScope
import app.media.review.CleanupAction
import app.work.TaskRunnable
import fenbevex.SwipeDecision
import com.meltetia.sponge.ui.pages.clean.swipe.FenbeVexFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

internal fun FenbeVexFragment.applyDecision(
    targetPosition: Int,
    action: CleanupAction,
    fromPosition: Int,
    removedPath: String?,
) {
    Logger.log()
    lifecycleScope.launch(Dispatchers.IO) {
        reviewViewModel.applyReview(targetPosition, action, fromPosition, removedPath)
        // This starts only after applyReview returns, so the pager update comes after the recorded
        // decision.
        lifecycleScope.launch(
            Dispatchers.Main,
            block = { UpdateImagePagerCoroutine(fromPosition, this@applyDecision, true).run() },
        )
    }
}

/** The card stack's listener on the swipe screen: records each decision and moves the stack on. */
class FenbeVexDecisionListener(private val fragment: FenbeVexFragment) {
    fun onCardSwiped(decision: SwipeDecision, animated: Boolean) {
        TaskRunnable(12, fragment.binding.cardStack, decision.action).run()
    }

    fun applyDecision(targetPosition: Int, action: CleanupAction?, fromPosition: Int, removedPath: String?) {
        // A null action throws NullPointerException here, so callers must always pass one.
        fragment.applyDecision(targetPosition, action!!, fromPosition, removedPath)
    }
}
