package app.galvolio

import album.model.MoveToAlbum
import app.review.db.MoveToAlbumRepository
import kotlin.jvm.internal.Ref

/** Inserts [album] unless an album is kept under [path] or [altPath] (the path with or without its last slash); the new id goes into [idRef]. */
class InsertAlbumRunnable(
    private val albumCache: MoveToAlbumRepository,
    private val path: String,
    private val altPath: String,
    private val album: MoveToAlbum,
    private val idRef: Ref.LongRef
) : Runnable {
    override fun run() {
        if (albumCache.dao.getAll().none { it.path == path || it.path == altPath }) {
            idRef.element = albumCache.dao.insert(album)
        }
    }
}
