/*
 * Builds the album list for the included-albums settings and switches albums between included and
 * excluded. loadAlbums groups media from the repository's default query into albums and marks each
 * one included unless its name and id are stored as excluded. setAlbumActive writes to that same
 * store, so the next loadAlbums call shows the change.
 */
package app.settings.includedalbums

import androidx.lifecycle.ViewModel
import album.model.ExcludedAlbum
import app.data.ExcludedAlbumsRepository
import app.mediastore.MediaStoreItem
import app.review.db.ReviewedMediaRepository

class IncludedAlbumsViewModel(
    private val excludedAlbumStore: ExcludedAlbumsRepository,
    private val albumRepository: ReviewedMediaRepository,
) : ViewModel() {

    suspend fun loadAlbums(): List<Album> {
        val dbItems = albumRepository.mediaStoreSource.queryMedia(albumRepository.defaultFilters(), true)

        // The pairs are built name first, matching the grouping keys below, so an album counts as
        // excluded only when both its name and its id match.
        val excludedKeys = excludedAlbumStore.excludedAlbums()
            .map { it.bucketDisplayName to it.bucketId }
            .toHashSet()

        // Group items by (bucket name, bucket id); the first item of each group gives the cover
        val keyFirstSeen = LinkedHashMap<Pair<String, Long>, MediaStoreItem>()
        val keyCount = HashMap<Pair<String, Long>, Int>()
        val keySize = HashMap<Pair<String, Long>, Long>()
        for (item in dbItems) {
            // An item with no bucket name or id falls back to an empty name or 0, so all such
            // items share one album.
            val key = (item.bucketName ?: "") to (item.bucketId ?: 0L)
            if (key !in keyFirstSeen) keyFirstSeen[key] = item
            keyCount[key] = (keyCount[key] ?: 0) + 1
            keySize[key] = (keySize[key] ?: 0L) + item.size
        }

        // keyFirstSeen is insertion-ordered, so albums appear in the order their first item came
        // from the query.
        return keyFirstSeen.map { (key, first) ->
            Album(
                bucketId = key.second,
                bucketDisplayName = key.first,
                path = first.path,
                itemsCount = keyCount[key] ?: 0,
                size = keySize[key] ?: 0L,
                isIncluded = key !in excludedKeys,
            )
        }
    }

    suspend fun setAlbumActive(bucketId: Long, bucketDisplayName: String, isActive: Boolean) {
        if (isActive) {
            excludedAlbumStore.deleteExcludedAlbum(bucketDisplayName, bucketId)
            return
        }

        excludedAlbumStore.insertExcludedAlbum(ExcludedAlbum(bucketDisplayName, bucketId))
    }
}
