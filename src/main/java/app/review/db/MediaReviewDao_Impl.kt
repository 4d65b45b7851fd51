package app.review.db

import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.media.review.ActionStatus
import app.media.review.CleanupAction
import app.media.review.MediaReview
import app.mediastore.ImageSource
import converters.DateConverter
import updates.MediaReviewUpdateAdapter

/** The generated implementation of [MediaReviewDao] (named as the DAO code names it). */
class MediaReviewDao_Impl(private val __db: RoomDatabase) : MediaReviewDao {
    val insertAdapter: EntityInserter = EntityInserter(this, 0)
    val updateAdapter: MediaReviewUpdateAdapter = MediaReviewUpdateAdapter(this)
    @Suppress("UNCHECKED_CAST")
    private val __upsertAdapterOfMediaReview =
        EntityUpsertAdapter(insertAdapter as EntityInsertAdapter<MediaReview>, updateAdapter)

    override fun insert(review: MediaReview) {
        performBlocking(__db, false, true, MediaReviewUpdater(this, review, 0))
    }

    override fun update(review: MediaReview) {
        performBlocking(__db, false, true, MediaReviewUpdater(this, review, 1))
    }

    override fun upsertAll(reviews: List<MediaReview>) {
        performBlocking(__db, false, true) { _connection -> __upsertAdapterOfMediaReview.upsert(_connection, reviews) }
    }

    override fun getAll(): List<MediaReview> = query("SELECT * FROM MediaReviews ORDER BY mediaStoreId, mediaType") {}

    override fun getReviews(
        sessionIds: List<Long>,
        reviews: List<CleanupAction>,
        statuses: List<ActionStatus>
    ): List<MediaReview> {
        // An empty list leaves its column unfiltered
        val _sql = StringBuilder("SELECT * FROM MediaReviews WHERE 1 = 1")
        if (sessionIds.isNotEmpty()) _sql.append(" AND sessionId IN (").also { appendPlaceholders(it, sessionIds.size) }.append(")")
        if (reviews.isNotEmpty()) _sql.append(" AND review IN (").also { appendPlaceholders(it, reviews.size) }.append(")")
        if (statuses.isNotEmpty()) _sql.append(" AND actionStatus IN (").also { appendPlaceholders(it, statuses.size) }.append(")")
        _sql.append(" ORDER BY mediaStoreId, mediaType")
        return query(_sql.toString()) { _stmt ->
            var _argIndex = 1
            for (item in sessionIds) _stmt.bindLong(_argIndex++, item)
            for (item in reviews) _stmt.bindText(_argIndex++, reviewToString(item))
            for (item in statuses) _stmt.bindText(_argIndex++, actionStatusToString(item))
        }
    }

    override fun getByMediaStoreId(mediaStoreId: Long): MediaReview? =
        query("SELECT * FROM MediaReviews WHERE mediaStoreId = ? LIMIT 1") { it.bindLong(1, mediaStoreId) }.firstOrNull()

    override fun deleteReview(id: Long) {
        performBlocking(__db, false, true, SessionQueries(1, id))
    }

    override fun deleteBySession(sessionId: Long) {
        performBlocking(__db, false, true, SessionQueries(0, sessionId))
    }

    override fun completeSession(sessionId: Long) {
        performBlocking(__db, false, true, SessionQueries(this, sessionId))
    }

    override fun deleteByIds(ids: List<Long>) {
        execute("DELETE FROM MediaReviews WHERE id IN (", ids, null)
    }

    override fun deleteByMediaStoreIds(mediaStoreIds: List<Long>) {
        execute("DELETE FROM MediaReviews WHERE mediaStoreId IN (", mediaStoreIds, null)
    }

    override fun setAction(mediaStoreId: Long, review: CleanupAction) {
        execute("UPDATE MediaReviews SET review = ? WHERE mediaStoreId IN (", listOf(mediaStoreId), reviewToString(review))
    }

    override fun setStatus(mediaStoreIds: List<Long>, status: ActionStatus) {
        execute("UPDATE MediaReviews SET actionStatus = ? WHERE mediaStoreId IN (", mediaStoreIds, actionStatusToString(status))
    }

    /** Runs [sqlStart] + one placeholder per id + ")", binding [text] first when given. */
    private fun execute(sqlStart: String, ids: List<Long>, text: String?) {
        val _sql = StringBuilder(sqlStart).also { appendPlaceholders(it, ids.size) }.append(")").toString()
        performBlocking(__db, false, true) { _connection: SQLiteConnection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex = 1
                if (text != null) _stmt.bindText(_argIndex++, text)
                for (id in ids) _stmt.bindLong(_argIndex++, id)
                _stmt.step()
            }
        }
    }

    private fun query(sql: String, bind: (SQLiteStatement) -> Unit): List<MediaReview> =
        performBlocking(__db, true, false) { _connection ->
            _connection.prepare(sql).use { _stmt ->
                bind(_stmt)
                val _result = ArrayList<MediaReview>()
                while (_stmt.step()) {
                    fun col(name: String) = getColumnIndexOrThrow(_stmt, name)
                    _result.add(
                        MediaReview(
                            _stmt.getLong(col("id")),
                            _stmt.getLong(col("mediaStoreId")),
                            ActionStatus.valueOf(_stmt.getText(col("actionStatus"))),
                            CleanupAction.valueOf(_stmt.getText(col("review"))),
                            _stmt.getLong(col("sessionId")),
                            _stmt.getLong(col("size")),
                            ImageSource.valueOf(_stmt.getText(col("mediaType"))),
                            col("moveToPath").let { if (_stmt.isNull(it)) null else _stmt.getText(it) }
                        ).apply {
                            updatedAt = DateConverter.toDate(_stmt.getLong(col("updatedAt")))!!
                            createdAt = DateConverter.toDate(_stmt.getLong(col("createdAt")))!!
                        }
                    )
                }
                _result
            }
        }

    companion object {
        fun actionStatusToString(value: ActionStatus): String = value.name

        fun reviewToString(value: CleanupAction): String = value.name

        fun mediaTypeToString(converters: MediaReviewDao_Impl, value: ImageSource): String = value.name
    }
}
