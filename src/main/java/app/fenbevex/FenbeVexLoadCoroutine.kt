package app.fenbevex

import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.meltetia.sponge.ui.pages.clean.swipe.FenbeVexFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

public suspend fun FenbeVexFragment.loadFenbeVex() {
    try {
        reviewViewModel.loadSession(sessionViewModel.sessionId)
        if (reviewViewModel.items().isEmpty()) {
            O2.z_2.d(emptyArray<Any?>())
            launchInitialLoad()
            return
        }

        loadReviewsSuspend()

        withContext(Dispatchers.Main) {
            val binding = binding
            val session = reviewViewModel.session()
            val subtitle = when (session.type().ordinal) {
                // Both range values must be present to build the title
                0 -> arrayOf(session.rangeStart, session.rangeEnd).takeIf { values -> values.all { it != null } }
                    ?.filterNotNull()?.let { c_2.k(it[0], it[1]) } ?: getString(2131952162)
                1 -> session.title ?: getString(2131952162)
                2 -> session.criteria.let {
                    if (it != null) d_2.e(it, requireContext()) else getString(2131952162)
                }
                3 -> getString(2131952045)
                else -> throw NoWhenBranchMatchedException()
            }
            binding.toolbar.setTitle(subtitle)
            binding.imageSelector.setOnImageSelect(this@loadFenbeVex::onImageSelectionChange)
            showContentLayout()
            lifecycleScope.launch(
                Dispatchers.Main,
                block = UpdateImagePagerCoroutine(reviewViewModel.currentIndex, this@loadFenbeVex, false, null),
            )
            bindSwipeStack()
        }
    } catch (e: Exception) {
        U7.a_2.b()
        launchInitialLoad()
    }
}
