package app.review.db

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import app.mediastore.ImageSource
import app.mediastore.MediaStoreItem
import com.meltetia.sponge.core.database.SpongeDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

/** Reads the device's images and videos from MediaStore as [MediaStoreItem] rows. */
class MediaStoreReader(private val context: Context, private val database: SpongeDatabase) {
    private val projection = arrayOf(
        MediaStore.MediaColumns._ID,
        MediaStore.MediaColumns.RELATIVE_PATH,
        MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
        MediaStore.MediaColumns.BUCKET_ID,
        MediaStore.MediaColumns.DATE_ADDED,
        MediaStore.MediaColumns.SIZE,
        MediaStore.MediaColumns.DISPLAY_NAME,
        MediaStore.MediaColumns.WIDTH,
        MediaStore.MediaColumns.HEIGHT,
        MediaStore.MediaColumns.DATE_TAKEN,
        MediaStore.MediaColumns.DURATION,
        MediaStore.MediaColumns.ORIENTATION,
        MediaStore.MediaColumns.IS_TRASHED,
        MediaStore.MediaColumns.DATE_EXPIRES,
        MediaStore.MediaColumns.DATE_MODIFIED
    )

    /** Media of the given [sources]; items of excluded albums are left out unless [includeExcluded]. */
    suspend fun queryMedia(sources: List<ImageSource>, includeExcluded: Boolean): List<MediaStoreItem> =
        withContext(Dispatchers.IO) {
            val items = sources.flatMap { query(it, Bundle()) }
            if (includeExcluded) {
                items
            } else {
                val excluded = database.excludedAlbumDao().getAll().map { it.bucketDisplayName to it.bucketId }.toHashSet()
                items.filter { (it.bucketName to it.bucketId) !in excluded }
            }
        }

    /** Images and videos that are in the device's trash. */
    suspend fun queryTrashed(): List<MediaStoreItem> = withContext(Dispatchers.IO) {
        ImageSource.values().flatMap { source ->
            query(source, Bundle().apply {
                putInt(MediaStore.QUERY_ARG_MATCH_TRASHED, MediaStore.MATCH_ONLY)
                putString(ContentResolver.QUERY_ARG_SQL_SELECTION, "${MediaStore.MediaColumns.IS_TRASHED} = 1")
            })
        }
    }

    private fun query(source: ImageSource, args: Bundle): List<MediaStoreItem> {
        val collection = when (source) {
            ImageSource.IMAGE -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            ImageSource.VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        }
        // Only this collection's MIME types (a provider may serve every file under both collections)
        val selection = listOfNotNull(args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION), "${MediaStore.MediaColumns.MIME_TYPE} LIKE ?")
        args.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection.joinToString(" AND "))
        args.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, arrayOf(if (source == ImageSource.IMAGE) "image/%" else "video/%"))
        val items = ArrayList<MediaStoreItem>()
        context.contentResolver.query(collection, projection, args, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                val id = cursor.getLong(0)
                items.add(
                    MediaStoreItem(
                        source,
                        id,
                        ContentUris.withAppendedId(collection, id),
                        cursor.getString(1) ?: "",
                        cursor.getString(2),
                        cursor.longOrNull(3),
                        Date(cursor.getLong(4) * 1000),
                        cursor.getLong(5),
                        cursor.getString(6) ?: "",
                        cursor.getLong(7),
                        cursor.getLong(8),
                        Date(cursor.getLong(9)),
                        cursor.longOrNull(10),
                        cursor.getInt(11),
                        cursor.getInt(12) != 0,
                        cursor.longOrNull(13)?.let { Date(it * 1000) },
                        Date(cursor.getLong(14) * 1000)
                    )
                )
            }
        }
        return items
    }

    private fun Cursor.longOrNull(index: Int): Long? = if (isNull(index)) null else getLong(index)
}
