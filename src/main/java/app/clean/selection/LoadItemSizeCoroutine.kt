/*
 * Opens a clean session for a category group, using its matched session id when present, otherwise
 * looking one up by category on the IO dispatcher.
 */
package app.clean.selection

import com.meltetia.sponge.ui.pages.mode.CleanModeSelectionFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadItemSizeCoroutine(fragment: CleanModeSelectionFragment, item: CategoryGroup) {
    CleanModeSelectionFragment.openSession(
        fragment,
        item.matchedSessionId
            ?: withContext(Dispatchers.IO) { fragment.categorySessionId(item.category) },
    )
}
