/*
 * Receives the result of a MediaStore confirmation. Only when the user accepted with RESULT_OK
 * does it start the follow-up work on the IO dispatcher in the fragment's lifecycleScope, so that
 * work is cancelled along with the fragment. Request type 0 runs TrashSyncContinuation and every
 * other type runs TrashDeleteContinuation. Cancelled or failed results do nothing.
 */
package app.trash

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.meltetia.sponge.ui.pages.trash.TrashFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TrashResultCallback(
    private val fragment: TrashFragment,
    private val requestType: Int,
    ) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when(requestType) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    fragment.lifecycleScope.launch(Dispatchers.IO) {
                        TrashSyncContinuation(
                            fragment = fragment,
                        ).execute()
                    }
                }
            }
            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    fragment.lifecycleScope.launch(Dispatchers.IO) {
                        TrashDeleteContinuation(
                            fragment = fragment,
                        ).execute()
                    }
                }
            }
        }
    }
}
