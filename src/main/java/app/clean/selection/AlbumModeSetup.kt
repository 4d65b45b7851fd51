package app.clean.selection

import app.common.PendingItemsAdapter
import app.lifecycle.bindings.ListItemDiffCallback
import app.util.gone
import com.meltetia.sponge.R
import com.meltetia.sponge.ui.pages.mode.CleanModeSelectionFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CleanModeSelectionFragment.albumModeSetup() {
    // Show loading indicator while we fetch & build adapters
    showLoading()

    withContext(Dispatchers.IO) {
        loadAlbumsCoroutine()
    }

    // Setup album list rv
    albumsAdapter = PendingItemsAdapter(ListItemDiffCallback(9), 4)
    setupAlbums()
    binding.listRecyclerView.adapter = albumsAdapter
    albumsAdapter.callback = { album -> onAlbumSelect(album) }

    // Update mode feature name
    featureName = "feature_album_mode"

    // Update empty state
    if (!permissionState())
        showEmptyMessage(getString(R.string.albums_count, albumSummaries.size))
    else
        binding.emptyMessageText.gone()

    // Hide loading indicator
    hideLoading()
}
