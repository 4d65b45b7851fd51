/*
 * Applies a chosen sort order on the review screen: images are re-sorted, the order is saved on
 * the session and in the session store, the view moves to the first unreviewed image, then the
 * pager and session views refresh on the main dispatcher.
 */
package app.fenbevex

import androidx.lifecycle.lifecycleScope
import app.sorting.SortOrder
import com.meltetia.sponge.ui.pages.clean.swipe.FenbeVexFragment
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ApplySortOrderCoroutine(
    private val fragment: FenbeVexFragment,
    private val item: SortOrder
) {

    suspend fun run() {
        val reviewViewModel = fragment.reviewViewModel

        val sortOrder = item
        reviewViewModel.sortImages(sortOrder)

        // Persist the chosen sort order for the current session
        val sortOrder2 = item
        val session = reviewViewModel.session
        session.sortImagesBy = sortOrder2
        val session2 = reviewViewModel.session
        reviewViewModel.sessionStore.updateSortOrder(sortOrder2, session2.id)

        reviewViewModel.moveToFirstUnreviewed()

        // Read after moveToFirstUnreviewed so the pager gets the new position.
        val index = reviewViewModel.currentIndex

        val lifecycleCoroutineScope = fragment.lifecycleScope
        val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
        // Launched without waiting, so run continues before the pager update finishes.
        lifecycleCoroutineScope.launch(mainDispatcher) { UpdateImagePagerCoroutine(index, fragment, true).run() }

        val sessionLoadContinuation = SessionLoadContinuation(fragment)
        val outerContext: CoroutineContext = Dispatchers.Main
        // Unlike the pager launch, this suspends until the session load finishes on main.
        withContext(outerContext) {
            sessionLoadContinuation.run()
        }

        // History is cleared only after the session load returns.
        reviewViewModel.history.clear()
    }
}
