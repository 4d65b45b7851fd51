package app.review.db

import album.model.MoveToAlbum
import java.util.Date

/** Room DAO of the MoveToAlbum table (blocking calls; run them off the main thread). */
interface MoveToAlbumDao {
    fun getAll(): List<MoveToAlbum>

    fun insert(album: MoveToAlbum): Long

    fun updatePosition(position: Int, pinned: Boolean, updatedAt: Date, bucketDisplayName: String, path: String)
}
