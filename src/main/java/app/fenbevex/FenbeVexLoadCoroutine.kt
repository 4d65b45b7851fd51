/*
 * Initializes the review view model for the session and loads its reviews. Then, on the main
 * dispatcher, it sets the toolbar title from the cleaning type, wires image selection, shows the
 * content and starts the image pager at the current index. It binds the swipe stack last. An empty
 * image list, or any exception thrown along the way, falls back to launchInitialLoad.
 */
package app.fenbevex

import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.meltetia.sponge.ui.pages.clean.swipe.FenbeVexFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

public suspend fun FenbeVexFragment.loadFenbeVex() {
    try {
        reviewViewModel.initialize(sessionArgs.sessionId)
        if (reviewViewModel.images.isEmpty()) {
            Logger.log()
            launchInitialLoad()
            return
        }

        loadReviewsSuspend()

        withContext(Dispatchers.Main) {
            val session = reviewViewModel.session
            // The title is chosen by the cleaning type's ordinal. Ordinals 0 to 2 fall back to the
            // same string resource when their session data is null, and any other ordinal throws.
            val subtitle = when (session.cleaningType.ordinal) {
                // Both range values must be present to build the title
                0 -> arrayOf(session.month, session.year).takeIf { values -> values.all { it != null } }
                    ?.filterNotNull()?.let { c_2.k(it[0], it[1]) } ?: getString(2131952162)
                1 -> session.bucketDisplayName ?: getString(2131952162)
                2 -> session.mediaCategory.let {
                    if (it != null) d_2.e(it, requireContext()) else getString(2131952162)
                }
                3 -> getString(2131952045)
                else -> throw NoWhenBranchMatchedException()
            }
            binding.toolbar.title = subtitle
            binding.imagesView.onImageSelect = this@loadFenbeVex::onImageSelectionChange
            showContentLayout()
            lifecycleScope.launch(
                Dispatchers.Main,
                block = { UpdateImagePagerCoroutine(reviewViewModel.currentIndex, this@loadFenbeVex, false).run() },
            )
            bindSwipeStack()
        }
    } catch (e: Exception) {
        Logger.logError()
        launchInitialLoad()
    }
}
