/*
 * Loads pending sessions through the fragment's view model inside a coroutine, then switches to
 * the main dispatcher to hand them to PendingSessionsRefresh.
 */
package app.common

import com.meltetia.sponge.ui.pages.sessions.pending.PendingSessionsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PendingSessionsLoader(
    private val fragment: PendingSessionsFragment
) {
    suspend fun load() {
        val sessions = (fragment.viewModelLazy.value as PendingSessionsViewModel).loadPendingSessions()
        withContext(Dispatchers.Main) {
            PendingSessionsRefresh(fragment, sessions).invoke()
        }
    }
}
