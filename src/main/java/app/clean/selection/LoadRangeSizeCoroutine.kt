/*
 * Opens a clean session for a month item, reusing its ongoing session id or else looking one up by
 * month and year on the IO dispatcher.
 */
package app.clean.selection

import com.meltetia.sponge.ui.pages.mode.CleanModeSelectionFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadRangeSizeCoroutine(fragment: CleanModeSelectionFragment, item: MonthListItem) {
    CleanModeSelectionFragment.openSession(
        fragment,
        item.ongoingSessionId
            ?: withContext(Dispatchers.IO) { fragment.monthSessionId(item.month, item.year) },
    )
}
