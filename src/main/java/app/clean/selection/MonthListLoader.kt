package app.clean.selection

import com.meltetia.sponge.ui.pages.mode.CleanModeSelectionFragment

suspend fun CleanModeSelectionFragment.loadMonthsCoroutine() {
    ensureLoaded()
    val sessionViewModel = viewModel()
    monthSummaries = sessionViewModel.loadMonthSummaries()
}
