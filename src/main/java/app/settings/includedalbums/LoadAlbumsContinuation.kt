package app.settings.includedalbums

import app.lifecycle.bindings.SessionDiffCallback
import com.bumptech.glide.c_2
import com.meltetia.sponge.ui.pages.settings.includedalbums.IncludedAlbumsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun IncludedAlbumsFragment.setUpAlbums() {
    val items = (viewModel.value as IncludedAlbumsViewModel).loadAlbums()
    includedAlbums = items
    val albumAdapter = AlbumAdapter(SessionDiffCallback(2))
    adapter = albumAdapter
    albumAdapter.thumbnailsEnabled = preferences.thumbnailsEnabled()
    albumAdapter.includeListener = ::onInclude
    albumAdapter.excludeListener = ::onExclude
    withContext(Dispatchers.Main) {
        binding.recycler.adapter = albumAdapter
        albumAdapter.submitList(includedAlbums.toList())
        c_2.n(binding.loadingView)
        c_2.C(binding.contentView)
    }
}
