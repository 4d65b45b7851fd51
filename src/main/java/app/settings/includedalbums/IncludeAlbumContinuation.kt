/*
 * Re-includes an album: the fragment's view model removes its bucket name and id from the
 * excluded-album store.
 */
package app.settings.includedalbums

import com.meltetia.sponge.ui.pages.settings.includedalbums.IncludedAlbumsFragment

internal suspend fun IncludedAlbumsFragment.includeAlbum(album: Album) {
    (viewModel as IncludedAlbumsViewModel).setAlbumActive(album.bucketId, album.bucketDisplayName, isActive = true)
}
