/*
 * Bundles single-id statements on the MediaReviews and Sessions tables into one callable, where
 * the kind chosen at construction picks the statement and the id fills its parameter. Each
 * database branch prepares its statement on the passed connection, steps it once and closes it in
 * a finally block, so the statement is released even when binding or stepping throws. Every kind
 * returns null except 4, which returns the session built by readSession, or null when no row
 * matches. Kinds above 5 write the id into preferences under PreferenceKey.storedId instead of
 * touching the database.
 */
package app.review.db

import app.media.review.ActionStatus
import app.mediastore.MediaCategory
import converters.DateConverter
import androidx.datastore.preferences.core.MutablePreferences
import dbutil.CursorColumns
import entities.Session
import prefs.PreferenceKey
import sessions.CleaningType
import sessions.SessionStatus
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Runs the statement selected by [kind] with [id]. The argument is a [SQLiteConnection]
 * for kinds 0 to 5 and a [MutablePreferences] otherwise.
 */
class SessionQueries(
    val kind: Int,
    val id: Long
) : Function1<Any?, Any?> {
    /**
     * Selects kind 2; the DAO argument only picks this overload and is not stored.
     */
    constructor(converters: MediaReviewDao_Impl, id: Long) : this(2, id) {
        ActionStatus.PENDING
    }

    /**
     * Selects kind 4, the session lookup, with the DAO argument used only to pick the overload.
     */
    constructor(converters: SessionDao_Impl, id: Long) : this(4, id)

    override fun invoke(arg: Any?): Any? = when (kind) {
        // Removes every review that belongs to the session with this id.
        0 -> {
            (arg as SQLiteConnection).prepare("DELETE FROM MediaReviews WHERE sessionId = ?").run {
                try {
                    bindLong(1, id)
                    step()
                } finally {
                    close()
                }
            }
            null
        }

        // Removes one review by its own id, not by session.
        1 -> {
            (arg as SQLiteConnection).prepare("DELETE FROM MediaReviews WHERE id = ?").run {
                try {
                    bindLong(1, id)
                    step()
                } finally {
                    close()
                }
            }
            null
        }

        2 -> {
            // Marks every review of the session complete, writing the status through the same
            // string conversion the inserter uses, so stored values compare equal.
            val status = ActionStatus.COMPLETE
            (arg as SQLiteConnection).prepare("UPDATE MediaReviews SET actionStatus = ? WHERE sessionId = ?").run {
                try {
                    bindText(1, MediaReviewDao_Impl.actionStatusToString(status))
                    bindLong(2, id)
                    step()
                } finally {
                    close()
                }
            }
            null
        }

        3 -> {
            (arg as SQLiteConnection).prepare("DELETE from Sessions WHERE id = ?").run {
                try {
                    bindLong(1, id)
                    step()
                } finally {
                    close()
                }
            }
            null
        }

        // Reads at most one row, and readSession runs only after step has returned true, which is
        // the precondition it relies on.
        4 -> (arg as SQLiteConnection).prepare("Select * from Sessions WHERE id=?").run {
            try {
                bindLong(1, id)
                if (step()) readSession() else null
            } finally {
                close()
            }
        }

        // Deletes the session only when all four action counters are zero; a session with any
        // recorded keep, skip, delete or move stays, and the statement then changes no row and
        // raises no error.
        5 -> {
            (arg as SQLiteConnection).prepare("DELETE from Sessions WHERE id = ? and keepCount = 0 and skipCount = 0 and deleteCount = 0 and moveCount = 0").run {
                try {
                    bindLong(1, id)
                    step()
                } finally {
                    close()
                }
            }
            null
        }

        else -> {
            (arg as MutablePreferences).set(PreferenceKey.storedId, id)
            null
        }
    }
}

/** The session of the statement's current row. */
internal fun SQLiteStatement.readSession(): Session {
    // Columns are looked up by name, so the order of SELECT * does not matter; the statement must
    // already sit on a row.
    val idIndex = CursorColumns.columnIndex(this, "id")
    val timeSpentIndex = CursorColumns.columnIndex(this, "timeSpent")
    val keepCountIndex = CursorColumns.columnIndex(this, "keepCount")
    val deleteCountIndex = CursorColumns.columnIndex(this, "deleteCount")
    val skipCountIndex = CursorColumns.columnIndex(this, "skipCount")
    val moveCountIndex = CursorColumns.columnIndex(this, "moveCount")
    val statusIndex = CursorColumns.columnIndex(this, "status")
    val createdAtIndex = CursorColumns.columnIndex(this, "createdAt")
    val updatedAtIndex = CursorColumns.columnIndex(this, "updatedAt")
    val cleaningTypeIndex = CursorColumns.columnIndex(this, "cleaningType")
    val bucketDisplayNameIndex = CursorColumns.columnIndex(this, "mediaStoreBucketDisplayName")
    val bucketIdIndex = CursorColumns.columnIndex(this, "mediaStoreBucketId")
    val monthIndex = CursorColumns.columnIndex(this, "month")
    val yearIndex = CursorColumns.columnIndex(this, "year")
    val deleteSizeIndex = CursorColumns.columnIndex(this, "deleteSize")
    val sortImagesByIndex = CursorColumns.columnIndex(this, "sortImagesBy")
    val randomSizeIndex = CursorColumns.columnIndex(this, "randomSize")
    val mediaCategoryIndex = CursorColumns.columnIndex(this, "mediaCategory")
    // Counts are narrowed from Long to Int, and nullable columns are checked with isNull first so
    // NULL becomes null rather than 0. A NULL status or date makes the !! throw, and a status name
    // outside SessionStatus makes valueOf throw IllegalArgumentException. Cleaning type accepts
    // only the four strings EntityInserter writes, and matching is case-sensitive, so a stored
    // "random" throws.
    return Session(
        getLong(idIndex),
        getLong(timeSpentIndex),
        getLong(keepCountIndex).toInt(),
        getLong(deleteCountIndex).toInt(),
        getLong(skipCountIndex).toInt(),
        getLong(moveCountIndex).toInt(),
        SessionStatus.valueOf((if (isNull(statusIndex)) null else getText(statusIndex))!!),
        DateConverter.toDate(if (isNull(createdAtIndex)) null else getLong(createdAtIndex))!!,
        DateConverter.toDate(if (isNull(updatedAtIndex)) null else getLong(updatedAtIndex))!!,
        when (val cleaningTypeName = getText(cleaningTypeIndex)) {
            "RANDOM" -> CleaningType.RANDOM
            "MEDIA_TYPE_WISE" -> CleaningType.MEDIA_TYPE_WISE
            "MONTH_WISE" -> CleaningType.MONTH_WISE
            "ALBUM_WISE" -> CleaningType.ALBUM_WISE
            else -> throw IllegalArgumentException(
                "Can't convert value to enum, unknown value: $cleaningTypeName"
            )
        },
        if (isNull(bucketDisplayNameIndex)) null else getText(bucketDisplayNameIndex),
        if (isNull(bucketIdIndex)) null else getLong(bucketIdIndex),
        if (isNull(monthIndex)) null else getLong(monthIndex).toInt(),
        if (isNull(yearIndex)) null else getLong(yearIndex).toInt(),
        getLong(deleteSizeIndex),
        SessionDao_Impl.stringToSortBy(getText(sortImagesByIndex)),
        if (isNull(randomSizeIndex)) null else getLong(randomSizeIndex).toInt(),
        (if (isNull(mediaCategoryIndex)) null else getText(mediaCategoryIndex))?.let {
            // Unknown stored names map to no category.
            runCatching { MediaCategory.valueOf(it) }.getOrNull()
        }
    )
}
