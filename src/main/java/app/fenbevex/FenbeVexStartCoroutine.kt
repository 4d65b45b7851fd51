/*
 * Shows the loading layout and calls deleteBySession for this session inside a database
 * transaction on the IO dispatcher. It then launches the initial load.
 */
package app.fenbevex

import com.meltetia.sponge.ui.pages.clean.swipe.FenbeVexFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FenbeVexFragment.startFenbeVex() {
    showLoadingLayout()
    withContext(Dispatchers.IO) {
        val rvm = reviewViewModel
        val sessionId = sessionArgs.sessionId
        val access = rvm.sessionStore.databaseAccess
        access.database.runInTransaction { access.database.mediaReviewDao().deleteBySession(sessionId) }
    }
    launchInitialLoad()
}
