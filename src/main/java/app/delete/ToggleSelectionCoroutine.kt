/*
 * Flips one image between DELETE and SKIP in both the view model's list and the review repository,
 * then recounts deletes and redraws that item on the main thread.
 */
package app.delete

import app.media.review.CleanupAction
import com.meltetia.sponge.ui.pages.action.delete.FinalDeleteFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun toggleSelectionCoroutine(fragment: FinalDeleteFragment, item: MediaImage) {
    val listItem = fragment.viewModel.getImages().find { it.id == item.id }
    // An id missing from the list changes nothing, but the recount and redraw still run.
    if (listItem != null) {
        // Any action other than DELETE becomes DELETE.
        val newAction = if (listItem.action == CleanupAction.DELETE) CleanupAction.SKIP else CleanupAction.DELETE
        listItem.action = newAction
        fragment.viewModel.metadataLoader.reviewRepository.updateAction(listItem.id, newAction)
    }

    fragment.countDeletes()
    withContext(Dispatchers.Main) { refreshItemCoroutine(fragment, item) }
}
