/*
 * Excludes an album: the fragment's view model adds its bucket name and id to the excluded-album
 * store.
 */
package app.settings.includedalbums

import com.meltetia.sponge.ui.pages.settings.includedalbums.IncludedAlbumsFragment

internal suspend fun IncludedAlbumsFragment.excludeAlbum(album: Album) {
    (viewModel as IncludedAlbumsViewModel).setAlbumActive(album.bucketId, album.bucketDisplayName, isActive = false)
}
