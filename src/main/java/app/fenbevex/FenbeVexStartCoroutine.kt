package app.fenbevex

import app.data.DatabaseAccess
import app.data.DatabaseTask
import com.meltetia.sponge.ui.pages.clean.swipe.FenbeVexFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FenbeVexFragment.startFenbeVex() {
    showLoadingLayout()
    withContext(Dispatchers.IO) {
        val rvm = reviewViewModel
        val sessionId = sessionViewModel.sessionId
        val access = rvm.mediaSource.local as DatabaseAccess
        access.database.runInTransaction(DatabaseTask(access, sessionId, 1))
    }
    launchInitialLoad()
}
