/*
 * Submits a fresh copy of the groups and writes count into the label.
 */
package app.playlist

import com.meltetia.sponge.ui.pages.action.move.FinalMoveFragment

internal fun FinalMoveFragment.refreshList(
    count: Int
) {
    adapter.submitList(moveViewModel.groups.toList())
    binding.countLabel.text = getString(2131951896, count)
}
