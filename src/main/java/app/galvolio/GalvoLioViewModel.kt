package app.galvolio

import android.os.Environment
import androidx.lifecycle.ViewModel
import preferences.PreferencesStore
import app.review.db.ReviewedMediaRepository
import app.review.db.MoveToAlbumRepository

class GalvoLioViewModel(
    preferences: PreferencesStore,
    galvoLioDatabase: ReviewedMediaRepository,
    albumCache: MoveToAlbumRepository
) : ViewModel() {
    val galvoLio: ReviewedMediaRepository
    val albumCache: MoveToAlbumRepository

    init {
        galvoLio = galvoLioDatabase
        this.albumCache = albumCache
    }

    suspend fun loadAlbums(): List<AlbumItem> {
        val albumItems = mutableListOf<AlbumItem>()

        // Get stored albums
        val storedAlbums = albumCache.getAllAlbums()

        // Get all picture folders
        val pictureFolders = loadPictureFolders()

        // First, include stored albums
        val storyComparator = ItemComparator(2)
        val sortedStoredAlbums = storedAlbums.sortedWith(storyComparator)
        for (album in sortedStoredAlbums) {
            val photoFolder: PictureFolder? = pictureFolders.firstOrNull {
                it.path == album.path && it.name == album.bucketDisplayName
            }

            // Only include if it still exists OR is enabled
            if (photoFolder != null || album.enabled) {
                albumItems.add(
                    AlbumItem(
                        name = album.bucketDisplayName,
                        path = album.path,
                        deleted = (photoFolder == null),  // deleted if not found in folders
                        pinned = album.pinned,
                        enabled = album.enabled
                    )
                )
            }
        }

        // Then, add remaining folders that are not already stored
        val remainingFolders = pictureFolders.filterNot { folder ->
            storedAlbums.any { stored ->
                stored.path == folder.path && stored.bucketDisplayName == folder.name
            }
        }
        val folderComparator = ItemComparator(3)
        val sortedRemainingFolders = remainingFolders.sortedWith(folderComparator)
        for (folder in sortedRemainingFolders) {
            albumItems.add(
                AlbumItem(
                    name = folder.name,
                    path = folder.path,
                    deleted = false,
                    pinned = false,
                    enabled = false  // new folders start disabled
                )
            )
        }

        // Remove duplicates (based on path)
        val uniqueAlbums = albumItems.distinctBy { it.path }
        albums = uniqueAlbums

        return uniqueAlbums
    }

    /**
     * Loads the media folders located under the Pictures or DCIM directories.
     */
    suspend fun loadPictureFolders(): List<PictureFolder> {
        // So, load folders from MediaStore
        val result = galvoLio.defaultFilters()
        val mediaItems = galvoLio.mediaStoreSource.queryMedia(result, true)
        val pictureItems = mediaItems.filter { media ->
            media.path.startsWith(Environment.DIRECTORY_PICTURES) ||
                    media.path.startsWith(Environment.DIRECTORY_DCIM)
        }
        val mediaFiles = pictureItems.map { PictureFolder(it.bucketName, it.path) }
        // Remove duplicates
        val distinctMediaFiles = mediaFiles.toMutableSet()
        val mediaPointers = distinctMediaFiles.toList()
        return mediaPointers
    }

    /** The albums as last loaded, the list the screen shows. */
    var albums: List<AlbumItem> = emptyList()

    /** Header action: offers every listed album as a move target. */
    fun selectAll() {
        albums.forEach { it.enabled = true }
    }
}
