package app.settings.includedalbums

import com.meltetia.sponge.ui.pages.settings.includedalbums.IncludedAlbumsFragment

internal suspend fun IncludedAlbumsFragment.excludeAlbum(album: Album) {
    (viewModel.value as IncludedAlbumsViewModel).setAlbumActive(album.bucketId, album.bucketName, isActive = false)
}
