/*
 * Stores the image's new state, runs countMoveItems, then notifies the adapter of the returned row
 * on the main thread, because adapter updates touch views.
 */
package app.playlist

import app.delete.MediaImage as Image
import com.meltetia.sponge.ui.pages.action.move.FinalMoveFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FinalMoveFragment.updateImageState(
    image: Image
) {
    val position = moveViewModel.updateItemState(image)
    countMoveItems()
    withContext(Dispatchers.Main) {
        notifyImageChanged(position)
    }
}
