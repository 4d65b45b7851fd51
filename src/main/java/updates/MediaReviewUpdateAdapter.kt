package updates

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import app.media.review.MediaReview
import app.review.db.MediaReviewDao_Impl
import converters.DateConverter

/** Update adapter of the MediaReviews table: binds every column, then the id of the row. */
class MediaReviewUpdateAdapter(val converters: MediaReviewDao_Impl) : EntityDeleteOrUpdateAdapter<MediaReview>() {
    override fun createQuery(): String =
        "UPDATE OR ABORT `MediaReviews` SET `id` = ?,`mediaStoreId` = ?,`actionStatus` = ?,`review` = ?,`sessionId` = ?,`size` = ?,`mediaType` = ?,`moveToPath` = ?,`updatedAt` = ?,`createdAt` = ? WHERE `id` = ?"

    public override fun bind(statement: SQLiteStatement, entity: MediaReview) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.mediaStoreId)
        statement.bindText(3, MediaReviewDao_Impl.actionStatusToString(entity.actionStatus))
        statement.bindText(4, MediaReviewDao_Impl.reviewToString(entity.review))
        statement.bindLong(5, entity.sessionId)
        statement.bindLong(6, entity.size)
        statement.bindText(7, MediaReviewDao_Impl.mediaTypeToString(converters, entity.mediaType))
        val moveToPath = entity.moveToPath
        if (moveToPath == null) statement.bindNull(8) else statement.bindText(8, moveToPath)
        statement.bindLong(9, DateConverter.toTimestamp(entity.updatedAt)!!)
        statement.bindLong(10, DateConverter.toTimestamp(entity.createdAt)!!)
        statement.bindLong(11, entity.id)
    }
}
