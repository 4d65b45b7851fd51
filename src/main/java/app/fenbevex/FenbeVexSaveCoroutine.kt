/*
 * Calls deleteIfEmpty for the current session on the caller's dispatcher, then runs
 * NavigateUpContinuation on the main dispatcher.
 */
package app.fenbevex

import com.meltetia.sponge.ui.pages.clean.swipe.FenbeVexFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FenbeVexFragment.leaveFenbeVex() {
    val sessionId = sessionArgs.sessionId
    reviewViewModel.sessionStore.sessionDao.deleteIfEmpty(sessionId)
    withContext(Dispatchers.Main, NavigateUpContinuation(this, null))
}
