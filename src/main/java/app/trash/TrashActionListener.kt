/*
 * Runs one trash-screen button action, chosen by the action code given at construction, using
 * state held by TrashFragment. Codes 0 and 3 build a MediaStore delete request and code 2 builds a
 * restore request. Each of these stores the chosen items in fragment.items for the result handling
 * and launches the system confirmation through one of the fragment's launchers. Codes 1 and 4 only
 * switch the fragment's view state, and any other code selects every item.
 */
package app.trash

import android.provider.MediaStore
import android.view.View
import androidx.activity.result.IntentSenderRequest
import com.meltetia.sponge.ui.pages.trash.TrashFragment

class TrashActionListener(
    private val fragment: TrashFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(action) {
            0 /*Delete*/ -> {
                // Code 0 deletes from the whole list regardless of selection, capped by
                // batchLimit: with a limit of 100 and 250 items, only the first 100 are sent.
                fragment.items = (fragment.adapter.currentList as List<MediaItem>)
                    .take(fragment.config.batchLimit().toInt())
                val request = MediaStore.createDeleteRequest(
                    fragment.requireActivity().contentResolver,
                    fragment.items!!.map { item -> item.mediaStoreItem.contentUri },
                )
                fragment.pickerLauncher.launch(IntentSenderRequest.Builder(request.intentSender).build())
            }
            1 -> fragment.showEmptyState()
            2 /*Restore*/ -> {
                fragment.items = (fragment.adapter.currentList as List<MediaItem>)
                    .filter { item -> item.selected }
                    .take(fragment.config.batchLimit().toInt())
                // Passing false to createTrashRequest takes the items out of the trash, which
                // restores them.
                val request = MediaStore.createTrashRequest(
                    fragment.requireActivity().contentResolver,
                    fragment.items!!.map { item -> item.mediaStoreItem.contentUri },
                    false,
                )
                fragment.restoreLauncher.launch(IntentSenderRequest.Builder(request.intentSender).build())
            }
            3 /*Delete*/ -> {
                fragment.items = (fragment.adapter.currentList as List<MediaItem>)
                    .filter { item -> item.selected }
                    .take(fragment.config.batchLimit().toInt())
                val request = MediaStore.createDeleteRequest(
                    fragment.requireActivity().contentResolver,
                    fragment.items!!.map { item -> item.mediaStoreItem.contentUri },
                )
                fragment.pickerLauncher.launch(IntentSenderRequest.Builder(request.intentSender).build())
            }
            4 -> fragment.showTrashContent()
            else /*Select all*/ -> {
                fragment.adapter.apply {
                    // Items are marked selected in place, so the full refresh is what makes the
                    // cells redraw.
                    submitList(currentList.map {
                        (it as MediaItem).selected = true
                        return@map it
                    }.toMutableList())
                    notifyDataSetChanged()
                }
            }
        }
    }
}
