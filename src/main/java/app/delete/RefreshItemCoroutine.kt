/*
 * Redraws the one adapter row that shows the given image, found by matching its id.
 */
package app.delete

import com.meltetia.sponge.ui.pages.action.delete.FinalDeleteFragment

internal fun refreshItemCoroutine(fragment: FinalDeleteFragment, item: MediaImage) {
    val idx = fragment.viewModel.getImages().indexOfFirst { it.id == item.id }
    // The null payload asks for a full rebind of that row.
    fragment.adapter.notifyItemRangeChanged(idx, 1, null)
}
