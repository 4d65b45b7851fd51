/*
 * Fills nonEmptyCategories from the view model; mediaTypeModeSetup runs this on Dispatchers.IO
 * before building its adapter.
 */
package app.clean.selection

import com.meltetia.sponge.ui.pages.mode.CleanModeSelectionFragment

suspend fun CleanModeSelectionFragment.loadMediaTypeCoroutine() {
    ensureLoaded()
    val selectionViewModel = viewModel()
    nonEmptyCategories = selectionViewModel.collectNonEmptyCategories()
}
