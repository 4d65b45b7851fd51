/*
 * Sets up the move review screen: builds the list adapter, sends item taps to toggleImageReview
 * and runs countMoveItems before showing content.
 */
package app.playlist

import app.common.PendingItemsAdapter
import app.lifecycle.bindings.ListItemDiffCallback
import com.meltetia.sponge.ui.pages.action.move.FinalMoveFragment

internal suspend fun FinalMoveFragment.bindReviewViews() {
        adapter = PendingItemsAdapter(ListItemDiffCallback(6), 1)
        binding.recyclerView.adapter = adapter
        adapter.callback = this::toggleImageReview
        countMoveItems()
        // Action 0 goes back; action 1 asks for write access to the images marked to move.
        binding.cancelButton.setOnClickListener(MoveClickListener(this, 0))
        binding.confirmButton.setOnClickListener(MoveClickListener(this, 1))
        showContent()
    }
