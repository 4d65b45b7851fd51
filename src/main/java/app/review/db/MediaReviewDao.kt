package app.review.db

import app.media.review.ActionStatus
import app.media.review.CleanupAction
import app.media.review.MediaReview

/** Room DAO of the MediaReviews table (blocking calls; run them off the main thread). */
interface MediaReviewDao {
    fun insert(review: MediaReview)

    fun update(review: MediaReview)

    fun upsertAll(reviews: List<MediaReview>)

    fun getAll(): List<MediaReview>

    fun getReviews(sessionIds: List<Long>, reviews: List<CleanupAction>, statuses: List<ActionStatus>): List<MediaReview>

    fun getByMediaStoreId(mediaStoreId: Long): MediaReview?

    fun deleteReview(id: Long)

    fun deleteBySession(sessionId: Long)

    fun completeSession(sessionId: Long)

    fun deleteByIds(ids: List<Long>)

    fun deleteByMediaStoreIds(mediaStoreIds: List<Long>)

    fun setAction(mediaStoreId: Long, review: CleanupAction)

    fun setStatus(mediaStoreIds: List<Long>, status: ActionStatus)
}
