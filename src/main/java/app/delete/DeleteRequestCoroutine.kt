/*
 * Builds a system request to trash or delete the given images by URI and launches it through the
 * fragment's launcher, which shows the platform's consent prompt.
 */
package app.delete

import android.provider.MediaStore
import com.meltetia.sponge.ui.pages.action.delete.FinalDeleteFragment
import androidx.activity.result.IntentSenderRequest

internal fun deleteRequestCoroutine(
    fragment: FinalDeleteFragment,
    items: List<MediaImage>
) {
    val cr = fragment.requireActivity().contentResolver
    val uris = items.map { it.uri }
    // The move_to_trash_default preference, false when unset, chooses trashing over permanent
    // deletion.
    val pi = if (fragment.preferences.prefs.getBoolean("move_to_trash_default", false)) {
        // The true flag asks for the items to be trashed, not restored.
        MediaStore.createTrashRequest(cr, uris, true)
    } else {
        MediaStore.createDeleteRequest(cr, uris)
    }
    fragment.launcher.launch(IntentSenderRequest.Builder(pi).build())
}
