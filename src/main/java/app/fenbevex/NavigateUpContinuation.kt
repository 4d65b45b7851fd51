package app.fenbevex

import androidx.navigation.fragment.findNavController
import com.meltetia.sponge.ui.pages.clean.swipe.FenbeVexFragment
import kotlinx.coroutines.CoroutineScope

/** Coroutine block (on Main) that leaves the swipe screen once its session has been saved. */
class NavigateUpContinuation(private val fragment: FenbeVexFragment, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.findNavController().navigateUp()
    }
}
