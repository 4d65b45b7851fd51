/*
 * Shows a loading layout, applies the sort order on the IO dispatcher, then restores the content
 * layout.
 */
package app.fenbevex

import app.sorting.SortOrder
import com.meltetia.sponge.ui.pages.clean.swipe.FenbeVexFragment
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResortCoroutine(
    private val fragment: FenbeVexFragment,
    private val item: SortOrder
) {

    suspend fun run() {
        fragment.showLoadingLayout()

        val ioDispatcher: CoroutineContext = Dispatchers.IO
        withContext(ioDispatcher) {
            ApplySortOrderCoroutine(fragment, item).run()
        }

        // Skipped if applying the sort order throws.
        FenbeVexFragment.showContentLayout(fragment)
    }
}
