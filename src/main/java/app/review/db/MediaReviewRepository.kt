package app.review.db

import app.media.review.ActionStatus
import app.media.review.CleanupAction
import app.media.review.MediaReview
import app.mediastore.ImageSource
import app.work.MediaQuery
import com.meltetia.sponge.core.database.SpongeDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date

/** The reviews of media items, kept in the MediaReviews table. */
class MediaReviewRepository(val database: SpongeDatabase) {
    val reviewDao: MediaReviewDao get() = database.mediaReviewDao()

    /** All reviews, ordered by media id then media type (callers binary-search this list). */
    suspend fun getAllReviews(): List<MediaReview> = withContext(Dispatchers.IO) { reviewDao.getAll() }

    /** Reviews matching [query], in the same order as [getAllReviews]. */
    suspend fun getReviews(query: MediaQuery): List<MediaReview> = withContext(Dispatchers.IO) {
        reviewDao.getReviews(query.sessionIds, query.selectedActions, query.selectedStatuses)
    }

    /** Records a decision for one media item in the background, replacing the item's earlier review. */
    fun addReview(
        mediaStoreId: Long,
        actionStatus: ActionStatus,
        review: CleanupAction,
        sessionId: Long,
        size: Long,
        mediaType: ImageSource,
        moveToPath: String?
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            database.runInTransaction(Runnable {
                val existing = reviewDao.getByMediaStoreId(mediaStoreId)
                val entity = MediaReview(existing?.id ?: 0, mediaStoreId, actionStatus, review, sessionId, size, mediaType, moveToPath)
                if (existing == null) {
                    reviewDao.insert(entity)
                } else {
                    entity.createdAt = existing.createdAt
                    entity.updatedAt = Date()
                    reviewDao.update(entity)
                }
            })
        }
    }

    suspend fun insertReviews(reviews: List<MediaReview>) = withContext(Dispatchers.IO) { reviewDao.upsertAll(reviews) }

    suspend fun deleteReview(id: Long) = withContext(Dispatchers.IO) { reviewDao.deleteReview(id) }

    /** Changes the decision stored for a media item. */
    suspend fun updateAction(mediaStoreId: Long, review: CleanupAction) =
        withContext(Dispatchers.IO) { reviewDao.setAction(mediaStoreId, review) }

    /** Marks the reviews of these media items as pending again, or as carried out when [pending] is false. */
    suspend fun updateImages(mediaStoreIds: List<Long>, pending: Boolean) = withContext(Dispatchers.IO) {
        reviewDao.setStatus(mediaStoreIds, if (pending) ActionStatus.PENDING else ActionStatus.COMPLETE)
    }
}
