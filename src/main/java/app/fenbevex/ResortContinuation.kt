package app.fenbevex

import app.sorting.SortOrder
import com.meltetia.sponge.ui.pages.clean.swipe.FenbeVexFragment
import kotlinx.coroutines.CoroutineScope

/** Coroutine block that re-sorts the swipe session by the order picked in the sort sheet (FenbeVexCallback kind 0). */
class ResortContinuation(private val fragment: FenbeVexFragment, private val sortOrder: SortOrder, completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ResortCoroutine(fragment, sortOrder).run()
    }
}
