/*
 * Fills monthSummaries from the view model; monthModeSetup runs this on Dispatchers.IO before
 * building its adapter.
 */
package app.clean.selection

import com.meltetia.sponge.ui.pages.mode.CleanModeSelectionFragment

suspend fun CleanModeSelectionFragment.loadMonthsCoroutine() {
    ensureLoaded()
    val selectionViewModel = viewModel()
    monthSummaries = selectionViewModel.loadMonthSummaries()
}
