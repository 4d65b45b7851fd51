package app.clean.selection

import app.common.PendingItemsAdapter
import app.lifecycle.bindings.ListItemDiffCallback
import app.util.gone
import com.meltetia.sponge.R
import com.meltetia.sponge.ui.pages.mode.CleanModeSelectionFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CleanModeSelectionFragment.mediaTypeModeSetup() {
    // Show loading indicator while we fetch & build adapters
    showLoading()

    withContext(Dispatchers.IO) {
        loadMediaTypeCoroutine()
    }

    // Setup media types list rv
    mediaTypeAdapter = PendingItemsAdapter(ListItemDiffCallback(10), 5)
    setupMediaTypes()
    binding.listRecyclerView.adapter = mediaTypeAdapter
    mediaTypeAdapter.callback = { mediaTypeItem -> onMediaTypeSelect(mediaTypeItem) }

    // Update mode feature name
    featureName = "feature_media_type_mode"

    // Update empty state
    if (nonEmptyCategories.isEmpty())
        showEmptyMessage(getString(R.string.no_categories_found))
    else
        binding.emptyMessageText.gone()

    // Hide loading indicator
    hideLoading()
}
