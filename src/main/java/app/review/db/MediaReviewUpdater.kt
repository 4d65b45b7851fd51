/*
 * Writes one media review through the DAO's adapters, either inserting it with the EntityInserter
 * or updating the row whose id matches, and returns null in both cases.
 */
package app.review.db

import androidx.room.util.getTotalChangedRows
import app.media.review.MediaReview
import androidx.sqlite.SQLiteConnection
import updates.MediaReviewUpdateAdapter

/**
 * Inserts [entity] when [kind] is 0, otherwise updates it by id.
 */
class MediaReviewUpdater(
    val converters: MediaReviewDao_Impl,
    val entity: MediaReview,
    val kind: Int
) : Function1<SQLiteConnection, Any?> {
    override fun invoke(db: SQLiteConnection): Any? {
        when (kind) {
            0 -> (converters.insertAdapter as EntityInserter).insert(db, entity)
            else -> {
                val updater = converters.updateAdapter as MediaReviewUpdateAdapter
                // The update statement is prepared on each call and closed by use even if step
                // throws; the update adapter has to bind eleven placeholders, the last one being
                // the id in WHERE.
                db.prepare("UPDATE OR ABORT `MediaReviews` SET `id` = ?,`mediaStoreId` = ?,`actionStatus` = ?,`review` = ?,`sessionId` = ?,`size` = ?,`mediaType` = ?,`moveToPath` = ?,`updatedAt` = ?,`createdAt` = ? WHERE `id` = ?").use { statement ->
                    updater.bind(statement, entity)
                    statement.step()
                }
                getTotalChangedRows(db)
            }
        }
        return null
    }
}
