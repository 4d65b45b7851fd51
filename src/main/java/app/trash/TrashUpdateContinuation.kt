/*
 * Applies a loaded trash result to TrashFragment's screen. A count below 1 shows only the empty
 * layout. Otherwise it submits the items, fills the title and count texts, wires each button to a
 * TrashActionListener code, installs the adapter's selection listener and a back callback, and
 * finally shows the content layout.
 */
package app.trash

import com.meltetia.sponge.R
import com.meltetia.sponge.ui.pages.trash.TrashFragment

class TrashUpdateContinuation(
    private val count: Int,
    private val fragment: TrashFragment,
    private val items: ArrayList<MediaItem>,
    private val title: String,
) {
    fun execute() {
        if(count < 1) {
            fragment.binding.apply {
                loadingLayout.gone()
                contentLayout.gone()
                emptyLayout.visible()
            }
        } else {
            fragment.adapter.submitList(items)
            fragment.binding.apply {
                titleText.text = title
                // count is passed as the format argument of R.string.items and is not checked
                // against items.size.
                countText.text = fragment.getString(R.string.items, count)
                fragment.showEmptyState()

                // Codes by button: primaryButton 0 deletes everything up to the batch limit,
                // secondText 1, secondaryButton 2 restores the selected items, and tertiaryButton
                // 3 deletes the selected items.
                primaryButton.setOnClickListener(TrashActionListener(
                    fragment = fragment,
                    action = 0,
                ))

                secondText.setOnClickListener(TrashActionListener(
                    fragment = fragment,
                    action = 1,
                ))

                secondaryButton.setOnClickListener(TrashActionListener(
                    fragment = fragment,
                    action = 2,
                ))

                tertiaryButton.setOnClickListener(TrashActionListener(
                    fragment = fragment,
                    action = 3,
                ))

                fragment.adapter.selectionListener = TrashSelectionListener(
                    fragment = fragment,
                    action = 11,
                )

                // Because the back callback is tied to viewLifecycleOwner, it is removed when the
                // fragment's view is destroyed.
                fragment.requireActivity().onBackPressedDispatcher.addCallback(
                    fragment.viewLifecycleOwner,
                    TrashBackCallback(
                        fragment = fragment,
                        requestType = 0,
                    )
                )

                loadingLayout.gone()
                contentLayout.visible()
                emptyLayout.gone()
            }
        }
    }
}
