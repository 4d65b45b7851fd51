/*
 * Shows the loading layout, saves reviews with the given action on the IO dispatcher, and
 * navigates to session detail only after saving returns.
 */
package app.fenbevex

import app.media.review.CleanupAction
import com.meltetia.sponge.ui.pages.clean.swipe.FenbeVexFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FenbeVexFragment.finishFenbeVex(action: CleanupAction) {
    showLoadingLayout()
    withContext(Dispatchers.IO) { reviewViewModel.saveReviews(action) }
    navigateToSessionDetail()
}
