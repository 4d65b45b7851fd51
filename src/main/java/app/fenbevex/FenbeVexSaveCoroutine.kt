package app.fenbevex

import com.meltetia.sponge.ui.pages.clean.swipe.FenbeVexFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FenbeVexFragment.saveFenbeVex() {
    val rvm = reviewViewModel
    val sessionId = sessionArgs.sessionId
    val auditLogDao = rvm.mediaSource.sessionDao
    auditLogDao.deleteIfEmpty(sessionId)
    withContext(Dispatchers.Main, ReviewConverters(this, null))
}
