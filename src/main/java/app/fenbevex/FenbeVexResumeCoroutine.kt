/*
 * Loads reviews, then runs ReviewsReadyCoroutine on the main dispatcher, so the UI step starts
 * only once loading has finished.
 */
package app.fenbevex

import com.meltetia.sponge.ui.pages.clean.swipe.FenbeVexFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public suspend fun FenbeVexFragment.resumeFenbeVex() {
    loadReviewsSuspend()
    withContext(Dispatchers.Main, ReviewsReadyCoroutine(this@resumeFenbeVex, null))
}
