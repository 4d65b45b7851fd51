/*
 * Adds the whole seconds elapsed since lastResumedAt to the session's time spent, stamped with the
 * current date. For example, 2500 ms elapsed records 2 seconds.
 */
package app.fenbevex

import com.meltetia.sponge.ui.pages.clean.swipe.FenbeVexFragment
import java.util.Date

internal suspend fun FenbeVexFragment.recordFenbeVexTime() {
    val elapsed = Date().time - lastResumedAt
    val sessionId = sessionArgs.sessionId
    val seconds = elapsed / 1000
    reviewViewModel.sessionStore.sessionDao.addTimeSpent(seconds, Date(), sessionId)
}
