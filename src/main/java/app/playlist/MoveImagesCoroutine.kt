/*
 * Moves every image marked MOVE into its group's folder by rewriting its MediaStore RELATIVE_PATH,
 * with one update per image. Each attempt becomes a MoveResult, so one failure does not stop the
 * others. Successful ids go to updateImages, failed images are set back to SKIP and logged, and
 * then the failure dialog or the session details appear.
 */
package app.playlist

import android.content.ContentValues
import android.provider.MediaStore
import androidx.core.os.bundleOf
import app.media.review.CleanupAction
import com.meltetia.sponge.ui.pages.action.move.FinalMoveFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

internal suspend fun FinalMoveFragment.moveImages() {
        showLoading()
        // Pairs each image with its group's path: two MOVE images in a group with path
        // Pictures/Trips/ give two pairs that both target Pictures/Trips/.
        val imagesWithPaths = moveViewModel.groups.flatMap { group ->
            group.items
                .filter { it.action == CleanupAction.MOVE }
                .map { image -> image to group.path }
        }

        val results = imagesWithPaths.map { (image, targetPath) ->
            try {
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.RELATIVE_PATH, targetPath)
                }
                val rowsUpdated = requireActivity().contentResolver.update(image.uri, values, null, null)
                // Zero updated rows counts as a failure even though nothing threw.
                if (rowsUpdated > 0) {
                    analytics.logEvent(bundleOf(), "image_move_action")
                    MoveResult(image, targetPath, null)
                } else {
                    MoveResult(image, targetPath, Exception("Failed to update media store"))
                }
            } catch (e: Exception) {
                Logger.report()
                MoveResult(image, targetPath, e)
            }
        }

        val successfulIds = results.filter { it.error == null }.map { it.image.id }
        val failedMoveResults = results.filter { it.error != null }

        failedMoveResults.forEach { moveResult ->
            Logger.report()
        }

        if (successfulIds.isNotEmpty()) {
            moveViewModel.reviewedMedia.reviewRepository.updateImages(successfulIds, false)
        }

        // Images that could not be moved are put back as skipped
        failedMoveResults.forEach { moveResult ->
            moveViewModel.reviewedMedia.reviewRepository.updateAction(moveResult.image.id, CleanupAction.SKIP)

            // The original error is kept as the cause; for a zero-row update that is the exception
            // created above.
            analytics.logException(Exception("Failed to move image to path ${moveResult.targetPath} from ${moveResult.image.relativePath}", moveResult.error))
        }

        // The dialog and navigation touch views, so they run on the main thread.
        withContext(Dispatchers.Main) {
            showMoveFailures(failedMoveResults)
        }
    }
