package app.delete

import app.media.review.CleanupAction
import com.meltetia.sponge.ui.pages.action.delete.FinalDeleteFragment
import kotlinx.coroutines.CoroutineScope

/** The final delete screen's first step (started in the background): loads the session's items marked delete. */
class ViewSetupCoroutine(private val fragment: FinalDeleteFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.loadItems()
}

/** Shows the count of items marked delete in the final delete screen's texts. */
class UpdateTextCoroutine(private val fragment: FinalDeleteFragment, private val count: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = updateTextCoroutine(fragment, count)
}

/** Asks the system to delete (or move to trash) the items marked delete. */
class DeleteRequestCoroutine(private val fragment: FinalDeleteFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        deleteRequestCoroutine(fragment, fragment.viewModel.getImages().filter { it.action == CleanupAction.DELETE })
}
