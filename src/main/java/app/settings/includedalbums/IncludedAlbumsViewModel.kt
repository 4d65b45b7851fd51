package app.settings.includedalbums

import androidx.lifecycle.ViewModel
import app.data.InviteBinding
import app.database.DatabaseAccess
import app.mediastore.MediaStoreItem
import app.records.SessionWriteRequest
import app.review.db.ExcludedAlbumEntity
import app.review.db.InvitationRepository
import app.session.SessionCallback
import app.task.ViewFinder

class IncludedAlbumsViewModel(
    private val mediaStore: InviteBinding,
    private val albumRepository: InvitationRepository,
) : ViewModel() {

    suspend fun loadAlbums(): List<Album> {
        val dbItems = albumRepository.itemSource.loadItems(albumRepository.pendingIds(), true)

        val excludedKeys = mediaStore.excludedAlbums()
            .map { it.bucketDisplayName to it.bucketId }
            .toHashSet()

        // Group items by (bucket name, bucket id); the first item of each group gives the cover
        val keyFirstSeen = LinkedHashMap<Pair<String, Long>, MediaStoreItem>()
        val keyCount = HashMap<Pair<String, Long>, Int>()
        val keySize = HashMap<Pair<String, Long>, Long>()
        for (item in dbItems) {
            val key = item.bucketName to item.bucketId
            if (key !in keyFirstSeen) keyFirstSeen[key] = item
            keyCount[key] = (keyCount[key] ?: 0) + 1
            keySize[key] = (keySize[key] ?: 0L) + item.size
        }

        return keyFirstSeen.map { (key, first) ->
            Album(
                bucketId = first.bucketId,
                bucketName = first.bucketName,
                coverPath = first.path,
                photoCount = keyCount[key] ?: 0,
                totalSize = keySize[key] ?: 0L,
                isIncluded = key !in excludedKeys,
            )
        }
    }

    suspend fun setAlbumActive(bucketId: Long, bucketDisplayName: String, isActive: Boolean) {
        val dao = (mediaStore.databaseAccess as DatabaseAccess)
            .provider
            .repository()
        val db = dao.database

        if (isActive) {
            val request = SessionWriteRequest(0, bucketId, bucketDisplayName)
            ViewFinder.runInTransaction(db, false, true, SessionCallback(1, dao, request))
            return
        }

        ViewFinder.runInTransaction(
            db,
            false,
            true,
            ExcludedAlbumEntity(
                bucketName = bucketDisplayName,
                bucketId = bucketId,
            ),
        )
    }
}
