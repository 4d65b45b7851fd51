package app.playlist

import com.meltetia.sponge.ui.pages.action.move.FinalMoveFragment

internal fun FinalMoveFragment.notifyImageChanged(
    position: Int
) {
    // A negative position means the image is not in the list
    if (position >= 0) {
        adapter.notifyItemRangeChanged(position, 1, "UPDATE_IMAGES")
    }
}
