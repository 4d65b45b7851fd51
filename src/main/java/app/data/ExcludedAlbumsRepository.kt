package app.data

import album.model.ExcludedAlbum
import com.meltetia.sponge.core.database.SpongeDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The albums the user left out of cleaning, kept in the ExcludedAlbums table. */
class ExcludedAlbumsRepository(val database: SpongeDatabase) {
    suspend fun excludedAlbums(): List<ExcludedAlbum> = withContext(Dispatchers.IO) { database.excludedAlbumDao().getAll() }

    suspend fun insertExcludedAlbum(album: ExcludedAlbum) {
        withContext(Dispatchers.IO) { database.excludedAlbumDao().insert(album) }
    }

    suspend fun deleteExcludedAlbum(bucketDisplayName: String, bucketId: Long) {
        withContext(Dispatchers.IO) { database.excludedAlbumDao().delete(bucketDisplayName, bucketId) }
    }
}
