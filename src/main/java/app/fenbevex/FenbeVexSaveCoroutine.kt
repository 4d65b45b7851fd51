package app.fenbevex

import app.data.DatabaseAccess
import app.review.db.SessionStatement
import com.meltetia.sponge.data.db.SpongeDatabase_Impl
import com.meltetia.sponge.ui.pages.clean.swipe.FenbeVexFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FenbeVexFragment.saveFenbeVex() {
    val rvm = reviewViewModel
    val sessionId = sessionViewModel.sessionId
    val auditLogDao = (rvm.mediaSource.local as DatabaseAccess).database.sessionQueries()
    J0.E_2.x(auditLogDao.db as SpongeDatabase_Impl, false, true, SessionStatement(5, sessionId))
    withContext(Dispatchers.Main, ReviewConverters(this, null))
}
