package app.review.db

import album.model.MoveToAlbum
import com.meltetia.sponge.core.database.SpongeDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The albums offered as move targets, kept in the MoveToAlbum table. */
class MoveToAlbumRepository(val database: SpongeDatabase) {
    val dao: MoveToAlbumDao get() = database.moveToAlbumDao()

    suspend fun getAllAlbums(): List<MoveToAlbum> = withContext(Dispatchers.IO) { dao.getAll() }
}
