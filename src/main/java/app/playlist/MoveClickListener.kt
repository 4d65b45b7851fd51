/*
 * Handles the cancel and confirm buttons of the move screen, and the action code given at
 * construction picks the branch. Confirm gathers every image marked MOVE across all groups. If
 * there are none, it goes straight to the session details. Otherwise it asks the system for write
 * access to those images and launches the request through the fragment's resultLauncher.
 */
package app.playlist

import android.provider.MediaStore
import android.view.View
import androidx.activity.result.IntentSenderRequest
import androidx.navigation.fragment.findNavController
import logging.Logger
import app.media.review.CleanupAction
import com.meltetia.sponge.ui.pages.action.move.FinalMoveFragment

class MoveClickListener(
    private val fragment: FinalMoveFragment,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // 0 means cancel, and any other value, not only 1, takes the confirm path.
        when (action) {
            0 -> {
                fragment.findNavController().navigateUp()
            }
            else -> {
                val groups = fragment.moveViewModel.groups
                val moveItems = groups.flatMap { group ->
                    group.items.filter { it.action == CleanupAction.MOVE }
                }
                // With nothing to move, no write access is needed, so the request is skipped.
                if (moveItems.isEmpty()) {
                    fragment.openSessionDetails()
                } else {
                    fragment.showLoading()
                    try {
                        val movableUris = moveItems.map { image -> image.uri }
                        // The system asks the user for write access to all selected images at once
                        val updateRequest = MediaStore.createWriteRequest(
                            fragment.requireActivity().contentResolver,
                            movableUris
                        )
                        val intentSenderRequest = IntentSenderRequest.Builder(updateRequest.intentSender).build()
                        fragment.resultLauncher.launch(intentSenderRequest)
                    } catch (e: Exception) {
                        fragment.analytics.logException(e)
                        Logger.report()
                        // Puts the content back so the screen is not left showing the loading
                        // state after the request fails.
                        fragment.showContent()
                    }
                }
            }
        }
    }
}
