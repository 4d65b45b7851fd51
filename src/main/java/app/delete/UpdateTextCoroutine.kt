/*
 * Sends a copy of the current image list to the adapter, then sets the title, summary and button
 * text for either trash mode or permanent-delete mode.
 */
package app.delete

import com.meltetia.sponge.R
import com.meltetia.sponge.ui.pages.action.delete.FinalDeleteFragment

internal fun updateTextCoroutine(fragment: FinalDeleteFragment, currentCount: Int) {
    fragment.adapter.submitList(fragment.viewModel.getImages().toList())
    // This is the same preference deleteRequestCoroutine reads, so the wording matches the kind of
    // request that gets launched.
    val moveToTrash = fragment.preferences.prefs.getBoolean("move_to_trash_default", false)
    val b = fragment.binding
    if (moveToTrash) {
        // currentCount fills the title's count placeholder; a count of 3 yields the three-item
        // wording.
        b.titleText.text =
            fragment.getString(R.string.ready_to_send_photos_to_trash, currentCount)
        b.summaryText.text = fragment.getString(R.string.items_will_be_moved_to_trash)
        b.primaryButton.text = fragment.getString(R.string.move_to_trash)
    } else {
        // Permanent-delete mode relabels the secondary button and leaves the primary button's text
        // as it was.
        b.titleText.text =
            fragment.getString(R.string.ready_to_delete_photos_count, currentCount)
        b.summaryText.text = fragment.getString(R.string.items_will_be_gone_forever)
        b.secondaryButton.text = fragment.getString(R.string.delete_more)
    }
}
