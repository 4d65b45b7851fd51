package app.clean.selection

import app.common.PendingItemsAdapter
import app.lifecycle.bindings.ListItemDiffCallback
import app.util.gone
import com.meltetia.sponge.ui.pages.mode.CleanModeSelectionFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CleanModeSelectionFragment.monthModeSetup() {
    // Show loading indicator while we fetch & build adapters
    showLoading()

    // Hide empty state view
    binding.emptyMessageText.gone()

    withContext(Dispatchers.IO) {
        loadMonthsCoroutine()
    }

    // Setup month list rv
    monthsAdapter = PendingItemsAdapter(ListItemDiffCallback(11), 6)
    setupMonths()
    binding.listRecyclerView.adapter = monthsAdapter
    monthsAdapter.callback = { month -> onMonthSelect(month) }

    // Hide loading indicator
    hideLoading()
}
