package app.fenbevex

import com.bumptech.glide.c_2
import com.meltetia.sponge.ui.pages.clean.swipe.FenbeVexFragment
import kotlinx.coroutines.CoroutineScope

/** Coroutine block (on Main) run when the swipe screen comes back: shows the parts chosen on the customize-page screen. */
class ReviewsReadyCoroutine(private val fragment: FenbeVexFragment, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val prefs = fragment.preferences.sharedPreferences
        val binding = fragment.binding
        for ((key, view) in listOf("clean_page_show_file_info" to binding.fileInfo, "clean_page_show_image_strip" to binding.imagesView, "clean_page_show_organize_bar" to binding.albumsList)) {
            if (prefs.getBoolean(key, true)) c_2.C(view) else c_2.n(view)
        }
    }
}
