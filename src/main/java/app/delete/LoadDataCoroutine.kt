/*
 * Disables the buttons on the main thread before loading items, so they can't be pressed while the
 * load runs.
 */
package app.delete

import com.meltetia.sponge.ui.pages.action.delete.FinalDeleteFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadDataCoroutine(fragment: FinalDeleteFragment) {
    withContext(Dispatchers.Main) { disableButtonsCoroutine(fragment) }
    fragment.loadItems()
}
