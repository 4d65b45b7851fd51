/*
 * Restores an earlier review position: drops the top history entry, moves the view model's current
 * index to the entry's index and records the entry's action there. It then schedules a pager
 * refresh on the main thread through the fragment's lifecycle scope.
 */
package app.fenbevex

import androidx.lifecycle.lifecycleScope
import logging.Logger
import app.fenbevex.SwipeAction as HistoryEntry
import app.media.review.CleanupAction
import com.meltetia.sponge.ui.pages.clean.swipe.FenbeVexFragment
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PopStackCoroutine(
    private val fragment: FenbeVexFragment,
    private val item: HistoryEntry
) {

    suspend fun run() {
        // Undo the last review and return to its position
        val reviewViewModel = fragment.reviewViewModel
        val history = reviewViewModel.history
        // An empty history is tolerated, and nothing is popped from it.
        val last = if (history.empty()) null else history.pop()
        last.toString()
        Logger.log()

        val action = item.action
        val newIndex = item.index
        reviewViewModel.currentIndex = newIndex

        // A null action is recorded as SKIP, at the index just copied from the entry.
        reviewViewModel.recordReview(
            if (action != null) action else CleanupAction.SKIP,
            reviewViewModel.currentIndex,
            false,
            item.source.path
        )

        val dispatcher: CoroutineDispatcher = Dispatchers.Main

        val lifecycleCoroutineScope = fragment.lifecycleScope

        lifecycleCoroutineScope.launch(dispatcher) {
            UpdateImagePagerCoroutine(newIndex, fragment, true).run()
        }
    }
}
