/*
 * Turns a media review or a session into the positional parameters of a Room insert and supplies
 * the matching SQL, so one adapter serves two tables. The constructor's kind picks the table for
 * both bind and createQuery, so the two methods must stay in step: each bind index lines up with
 * the column at the same position in the query's column list. Room prepares the statement from
 * createQuery and then calls bind for each value, and a value of the wrong class for the kind
 * fails its cast. Enum-like fields are written as names or converted strings, dates as timestamps,
 * and absent nullable fields as SQL NULL.
 */
package app.review.db

import androidx.room.EntityInsertAdapter
import converters.DateConverter
import app.media.review.MediaReview
import entities.Session
import sessions.CleaningType
import androidx.sqlite.SQLiteStatement

/**
 * Binds and builds the insert statement for a [MediaReview] when [kind] is 0,
 * otherwise for a [Session].
 */
class EntityInserter(
    val converters: Any,
    val kind: Int
) : EntityInsertAdapter<Any>() {
    override fun bind(statement: SQLiteStatement, value: Any) {
        when (kind) {
            0 -> {
                // Kind 0 binds ten parameters in the order id, mediaStoreId, actionStatus, review,
                // sessionId, size, mediaType, moveToPath, updatedAt, createdAt, matching the
                // MediaReviews column list; for example moveToPath lands at index 8.
                val review = value as MediaReview
                statement.bindLong(1, review.id)
                statement.bindLong(2, review.mediaStoreId)
                statement.bindText(3, MediaReviewDao_Impl.actionStatusToString(review.actionStatus))
                statement.bindText(4, MediaReviewDao_Impl.reviewToString(review.review))
                statement.bindLong(5, review.sessionId)
                statement.bindLong(6, review.size)
                // The media type conversion needs the converters object, so for kind 0 it must be
                // a MediaReviewDao_Impl or this cast throws ClassCastException.
                statement.bindText(
                    7,
                    MediaReviewDao_Impl.mediaTypeToString(
                        converters as MediaReviewDao_Impl,
                        review.mediaType
                    )
                )
                val moveToPath = review.moveToPath
                if (moveToPath == null) statement.bindNull(8) else statement.bindText(8, moveToPath)
                // Dates pass through DateConverter, and when it yields null the column gets NULL
                // rather than a number.
                val updatedAt = DateConverter.toTimestamp(review.updatedAt)
                if (updatedAt == null) statement.bindNull(9) else statement.bindLong(9, updatedAt)
                val createdAt = DateConverter.toTimestamp(review.createdAt)
                if (createdAt == null) statement.bindNull(10) else statement.bindLong(10, createdAt)
            }

            else -> {
                // Any kind other than 0 binds the eighteen Sessions columns, from id at 1 to
                // mediaCategory at 18, with counts widened from Int to Long.
                val session = value as Session
                statement.bindLong(1, session.id)
                statement.bindLong(2, session.timeSpent)
                statement.bindLong(3, session.keepCount.toLong())
                statement.bindLong(4, session.deleteCount.toLong())
                statement.bindLong(5, session.skipCount.toLong())
                statement.bindLong(6, session.moveCount.toLong())
                statement.bindText(7, session.status.name)
                val createdAt = DateConverter.toTimestamp(session.createdAt)
                if (createdAt == null) statement.bindNull(8) else statement.bindLong(8, createdAt)
                val updatedAt = DateConverter.toTimestamp(session.updatedAt)
                if (updatedAt == null) statement.bindNull(9) else statement.bindLong(9, updatedAt)
                // Each cleaning type is written as a fixed string that readSession in
                // SessionQueries.kt maps back; the when is exhaustive, so a new constant will not
                // compile until it gets a string here and a matching case there.
                statement.bindText(
                    10,
                    when (session.cleaningType) {
                        CleaningType.MONTH_WISE -> "MONTH_WISE"
                        CleaningType.ALBUM_WISE -> "ALBUM_WISE"
                        CleaningType.MEDIA_TYPE_WISE -> "MEDIA_TYPE_WISE"
                        CleaningType.RANDOM -> "RANDOM"
                    }
                )
                val bucketDisplayName = session.bucketDisplayName
                if (bucketDisplayName == null) statement.bindNull(11) else statement.bindText(11, bucketDisplayName)
                val bucketId = session.bucketId
                if (bucketId == null) statement.bindNull(12) else statement.bindLong(12, bucketId)
                val month = session.month
                if (month == null) statement.bindNull(13) else statement.bindLong(13, month.toLong())
                val year = session.year
                if (year == null) statement.bindNull(14) else statement.bindLong(14, year.toLong())
                statement.bindLong(15, session.deleteSize)
                // Sort order goes through SessionDao_Impl.sortByToString, whose counterpart
                // stringToSortBy is used when reading sessions back.
                statement.bindText(16, SessionDao_Impl.sortByToString(session.sortImagesBy))
                val randomSize = session.randomSize
                if (randomSize == null) statement.bindNull(17) else statement.bindLong(17, randomSize.toLong())
                val mediaCategory = session.mediaCategory
                if (mediaCategory == null) statement.bindNull(18) else statement.bindText(18, mediaCategory.name)
            }
        }
    }

    override fun createQuery(): String = when (kind) {
        // nullif(?, 0) sends an id of 0 as NULL instead of 0, and OR ABORT makes a constraint
        // conflict fail the statement; each query lists exactly as many placeholders as the
        // matching branch of bind sets.
        0 -> "INSERT OR ABORT INTO `MediaReviews` (`id`,`mediaStoreId`,`actionStatus`,`review`,`sessionId`,`size`,`mediaType`,`moveToPath`,`updatedAt`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"
        else -> "INSERT OR ABORT INTO `Sessions` (`id`,`timeSpent`,`keepCount`,`deleteCount`,`skipCount`,`moveCount`,`status`,`createdAt`,`updatedAt`,`cleaningType`,`mediaStoreBucketDisplayName`,`mediaStoreBucketId`,`month`,`year`,`deleteSize`,`sortImagesBy`,`randomSize`,`mediaCategory`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }
}
