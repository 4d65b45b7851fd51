package app.review.db

import album.model.ExcludedAlbum

/** Room DAO of the ExcludedAlbums table (blocking calls; run them off the main thread). */
interface ExcludedAlbumDao {
    fun getAll(): List<ExcludedAlbum>

    fun insert(album: ExcludedAlbum): Long

    fun delete(bucketDisplayName: String, bucketId: Long)
}
