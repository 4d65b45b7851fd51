/*
 * Shows the excluded-albums count label, or hides it when none are excluded.
 */
package app.clean.selection

import com.meltetia.sponge.R
import com.meltetia.sponge.ui.pages.mode.CleanModeSelectionFragment

fun CleanModeSelectionFragment.excludedAlbumsInfoUpdater() {
    // A null count counts as zero, so it hides the label.
    if ((excludedAlbumsCount ?: 0) < 1) binding.c.gone()
    else {
        binding.c.text = getString(R.string.excluded_albums_count, excludedAlbumsCount)
        binding.c.visible()
    }
}
