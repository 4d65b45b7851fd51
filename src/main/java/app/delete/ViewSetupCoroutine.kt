/*
 * Sets up the list screen: a new adapter in a one-column grid, taps routed to toggleImageReview,
 * and a recount. It then shows the summary card only for lists longer than one page, attaches
 * click handlers, and replaces the shimmer placeholder with the content.
 */
package app.delete

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.meltetia.sponge.ui.pages.action.delete.FinalDeleteFragment
import app.trash.MediaAdapter
import app.util.gone
import app.util.visible

internal suspend fun viewSetupCoroutine(fragment: FinalDeleteFragment) {
    fragment.adapter = MediaAdapter()
    val b = fragment.binding
    // A span count of 1 lays the grid out as a single column.
    b.recyclerView.layoutManager = GridLayoutManager(fragment.requireContext(), 1)
    b.recyclerView.adapter = fragment.adapter
    // Taps on an item go back through the fragment, so every selection change follows its toggle
    // path.
    fragment.adapter.selectionListener = { item: Any -> fragment.toggleImageReview(item) }
    fragment.countDeletes()
    val totalCount = fragment.viewModel.getImages().size

    // The card is shown only when the list holds more images than one page.
    val hasMoreThanOnePage = totalCount > fragment.viewModel.pageSize

    // For example, with a pageSize of 50, 51 images show the card and 50 hide it.
    b.summaryCard.visibility = if (hasMoreThanOnePage) View.VISIBLE else View.GONE
    // The primary button and the summary text both start the delete; the secondary button and the
    // card both start another session.
    b.primaryButton.setOnClickListener { fragment.performDelete() }
    b.summaryText.setOnClickListener { fragment.performDelete() }
    b.secondaryButton.setOnClickListener { fragment.launchDeleteMoreSession() }
    b.summaryCard.setOnClickListener { fragment.launchDeleteMoreSession() }

    // The shimmer is hidden only after all of the wiring above is done, so the content never
    // appears without its handlers.
    b.shimmer.gone()
    b.contentLayout.visible()
}
