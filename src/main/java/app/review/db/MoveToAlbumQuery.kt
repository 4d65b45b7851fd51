/*
 * Does one of two jobs picked by kind: reading the stored move-to-album entry for a path from a
 * SQLite connection, or acting as a search predicate over album list items. The argument's type
 * depends on the kind, so passing the wrong one fails a cast.
 */
package app.review.db

import app.clean.selection.AlbumListItem
import converters.DateConverter
import dbutil.CursorColumns
import album.model.MoveToAlbum
import androidx.sqlite.SQLiteConnection

/**
 * With [kind] 0 loads the album entry stored for [path]; otherwise tests whether an
 * [AlbumListItem] matches [path] as a search text.
 */
class MoveToAlbumQuery(
    val path: String?,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> (arg as SQLiteConnection).prepare("SELECT * FROM MoveToAlbum WHERE path = ? LIMIT 1").run {
            try {
                // A null path binds NULL, and since path = NULL is never true in SQL, the lookup
                // then finds no row and returns null.
                if (path == null) bindNull(1) else bindText(1, path)
                val idIndex = CursorColumns.columnIndex(this, "id")
                val bucketDisplayNameIndex = CursorColumns.columnIndex(this, "bucketDisplayName")
                val pathIndex = CursorColumns.columnIndex(this, "path")
                val createdInsideAppIndex = CursorColumns.columnIndex(this, "createdInsideApp")
                val indexIndex = CursorColumns.columnIndex(this, "index")
                val isHiddenIndex = CursorColumns.columnIndex(this, "isHidden")
                val createdAtIndex = CursorColumns.columnIndex(this, "createdAt")
                val updatedAtIndex = CursorColumns.columnIndex(this, "updatedAt")
                if (step()) {
                    // Inside apply the assigned properties belong to the new MoveToAlbum, while
                    // getLong and getText read the statement; integer flags count as true when
                    // nonzero, so 1 gives true and 0 false.
                    MoveToAlbum(getLong(idIndex)).apply {
                        bucketDisplayName = getText(bucketDisplayNameIndex)
                        path = getText(pathIndex)
                        enabled = getLong(createdInsideAppIndex).toInt() != 0
                        position = getLong(indexIndex).toInt()
                        pinned = getLong(isHiddenIndex).toInt() != 0
                        // If a date converts to null, the !! throws NullPointerException instead
                        // of building an entry with a missing date.
                        dateAdded = DateConverter.toDate(if (isNull(createdAtIndex)) null else getLong(createdAtIndex))!!
                        dateModified = DateConverter.toDate(if (isNull(updatedAtIndex)) null else getLong(updatedAtIndex))!!
                    }
                } else {
                    null
                }
            } finally {
                close()
            }
        }

        else -> {
            arg as AlbumListItem
            // Empty text matches every album; otherwise the match is a case-insensitive substring
            // test, so "cam" matches "Camera"; a null path throws here.
            path!!.isEmpty() || arg.bucketName.contains(path, true)
        }
    }
}
