/*
 * Loads the albums and attaches an adapter whose settings come from preferences: thumbnails and
 * whether editing is allowed. Its include and exclude listeners are bound to the fragment's
 * onInclude and onExclude. The adapter is attached and the list submitted on the main dispatcher
 * because these steps touch views.
 */
package app.settings.includedalbums

import com.bumptech.glide.c_2
import com.meltetia.sponge.ui.pages.settings.includedalbums.IncludedAlbumsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun IncludedAlbumsFragment.setUpAlbums() {
    val items = (viewModel as IncludedAlbumsViewModel).loadAlbums()
    includedAlbums = items
    val albumAdapter = AlbumAdapter(AlbumDiffCallback())
    adapter = albumAdapter
    albumAdapter.thumbnailsEnabled = preferences.thumbnailsEnabled()
    albumAdapter.allowEdit = preferences.getPremium()
    albumAdapter.includeListener = FunctionReferenceWrapper(1, this, IncludedAlbumsFragment::class.java, "onInclude", "onInclude(Lapp/settings/includedalbums/Album;)V", 0, 1)
    albumAdapter.excludeListener = FunctionReferenceWrapper(1, this, IncludedAlbumsFragment::class.java, "onExclude", "onExclude(Lapp/settings/includedalbums/Album;)V", 0, 0)
    withContext(Dispatchers.Main) {
        binding.recycler.adapter = albumAdapter
        // A copy is submitted, so the adapter's list is a separate object from the fragment's
        // includedAlbums field.
        albumAdapter.submitList(includedAlbums.toList())
        c_2.n(binding.shimmer)
        c_2.C(binding.contentView)
    }
}
