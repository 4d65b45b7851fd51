package delete

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.delete.MediaImage
import app.media.review.CleanupAction
import app.delete.reloadCoroutine
import app.delete.viewSetupCoroutine
import com.meltetia.sponge.R
import com.meltetia.sponge.ui.pages.action.delete.FinalDeleteFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.meltetia.sponge.ui.pages.success.SuccessFragmentArgs

/** Shows the loaded items of the final delete screen: sets up its grid, texts and buttons. */
class ShowItemsCoroutine(private val fragment: FinalDeleteFragment, private val items: List<MediaImage>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewSetupCoroutine(fragment)
}

/** Nothing is left to delete: opens the success screen with the session's reviewed count and freed bytes. */
class OpenSuccessCoroutine(
    private val count: Number,
    private val size: Long,
    private val fragment: FinalDeleteFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        fragment.findNavController().navigate(R.id.action_final_delete_to_success, SuccessFragmentArgs(size, count.toInt()).toBundle())
}

/** The system's delete dialog has answered: on consent the session is checked again, otherwise the buttons come back. */
class ActivityResultHandler(private val fragment: FinalDeleteFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // Measured now: once the files are gone the session's items have no size left
            fragment.freedSize += fragment.viewModel.getImages().filter { it.action == CleanupAction.DELETE }.sumOf { it.size }
            fragment.lifecycleScope.launch(Dispatchers.IO) { reloadCoroutine(fragment) }
        } else {
            fragment.binding.primaryButton.isEnabled = true
            fragment.binding.secondaryButton.isEnabled = true
        }
    }
}
