package app.fenbevex

import app.data.DatabaseAccess
import app.review.db.DurationStatement
import com.meltetia.sponge.data.db.SpongeDatabase_Impl
import com.meltetia.sponge.ui.pages.clean.swipe.FenbeVexFragment
import java.util.Date

internal suspend fun FenbeVexFragment.recordFenbeVexTime() {
    val elapsed = Date().time - lastResumedAt
    val rvm = reviewViewModel
    val sessionId = sessionViewModel.sessionId
    val seconds = elapsed / 1000
    val auditLogDao = (rvm.mediaSource.local as DatabaseAccess).database.sessionQueries()
    J0.E_2.x(auditLogDao.db as SpongeDatabase_Impl, false, true, DurationStatement(seconds, Date(), sessionId, 2))
}
