package app.fenbevex

import com.meltetia.sponge.ui.pages.clean.swipe.FenbeVexFragment
import java.util.Date

internal suspend fun FenbeVexFragment.recordFenbeVexTime() {
    val elapsed = Date().time - lastResumedAt
    val rvm = reviewViewModel
    val sessionId = sessionArgs.sessionId
    val seconds = elapsed / 1000
    val auditLogDao = rvm.mediaSource.sessionDao
    auditLogDao.addTimeSpent(seconds, Date(), sessionId)
}
