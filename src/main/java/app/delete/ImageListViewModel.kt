/*
 * Builds the list of media pending deletion for one cleanup session and closes the session when
 * the deletion is done. loadImages reads the session's pending DELETE reviews, fetches media-store
 * items picked by the session's cleaning type, and keeps only the items that have a matching
 * review in that session, timing each stage with performance traces. hasImages and fetchFirstPage
 * each reload that list into images, which getImages returns, and hasImages also stores the page
 * size and the session's total byte size. updateSession marks the reviews and the session
 * complete.
 */
package app.delete

import app.common.MediaReviewSearchComparator
import logging.Logger
import app.media.review.ActionStatus
import app.media.review.CleanupAction
import com.google.firebase.perf.FirebasePerformance
import app.sessions.SessionStore
import app.review.db.MediaReviewRepository
import preferences.PreferencesStore
import app.review.db.ReviewedMediaRepository
import entities.Session
import sessions.CleaningType
import sessions.SessionStatus
import app.work.MediaQuery
import com.google.firebase.perf.metrics.Trace
import java.util.Objects

class ImageListViewModel(
        private val performance: FirebasePerformance,
        private val preferenceStore: PreferencesStore,
        private val sessionProvider: SessionStore,
        val metadataLoader: ReviewedMediaRepository,
) : androidx.lifecycle.ViewModel() {
    /**
     * Stays at 2000 until hasImages replaces it with the stored preference, and fetchFirstPage
     * returns at most this many images.
     */
    var pageSize = 2000L
    /**
     * Reading this before fetchFirstPage or hasImages has assigned it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var images: MutableList<MediaImage>

    /** The session ends: its reviews and the session itself become complete, with the bytes that its deletion freed. */
    suspend fun updateSession(sessionId: Long, deleteSize: Long): Session? {
        // The session is read again only after the reviews, size and status are written, so the
        // returned Session reflects all three updates.
        sessionProvider.setCurrentSessionId(sessionId)
        metadataLoader.reviewRepository.reviewDao.completeSession(sessionId)
        sessionProvider.updateSize(deleteSize, sessionId)
        sessionProvider.sessionDao.updateStatus(SessionStatus.COMPLETE, sessionId)
        return sessionProvider.getSession(sessionId)
    }
    fun getImages(): List<MediaImage> {
        return images
    }
    suspend fun loadImages(sessionId: Long): List<MediaImage> {
        // This trace covers the whole load, so it is stopped before each throw as well as at the
        // normal return.
        val dataLoadTrace = FirebasePerformance.startTrace("final_action_data_load_time")
        val dbCallTime = performance.newTrace("final_action_db_call_time")
        val mediaTileFetchTime = performance.newTrace("final_action_mediastore_fetch_time")
        dbCallTime.start()
        val session = sessionProvider.getSession(sessionId)
        val sessionQuery =
                MediaQuery(
                        sessionIds = listOf(sessionId),
                        selectedActions = listOf(CleanupAction.DELETE),
                        selectedStatuses = listOf(ActionStatus.PENDING)
                )
        // Only reviews in this session with action DELETE and status PENDING are returned.
        val db = metadataLoader.reviewRepository.getReviews(sessionQuery)
        Objects.toString(db)
        Logger.log()
        dbCallTime.stop()

        // The null check comes after the database timing has stopped, so that trace is closed on
        // this path too.
        if (session == null) {
            dataLoadTrace.stop()
            throw Exception("Session is not available")
        }

        mediaTileFetchTime.start()
        val mediaStoreItems =
                when (session.cleaningType) {
                    CleaningType.MONTH_WISE ->
                            metadataLoader.getItemsByMonth(month = session.month!!, year = session.year!!)
                    CleaningType.ALBUM_WISE ->
                            metadataLoader.getItemsByAlbum(
                                    bucketDisplayName = session.bucketDisplayName!!,
                                    bucketId = session.bucketId!!
                            )
                    // A media-type session without a category yields an empty list, so the load
                    // returns no images.
                    CleaningType.MEDIA_TYPE_WISE ->
                            session.mediaCategory?.let { sessionCategory ->
                                metadataLoader.getItemsByMediaType(
                                        category = sessionCategory,
                                        includeExcluded = false
                                )
                            }
                                    ?: emptyList()
                    CleaningType.RANDOM -> metadataLoader.getMediaStoreItems()
                    else -> {
                        dataLoadTrace.stop()
                        throw NoWhenBranchMatchedException()
                    }
                }
        mediaTileFetchTime.stop()

        val associatedMediaItems = mediaStoreItems.mapNotNull { item ->
            // The db entries are sorted, so the entry for this item is found by binary search
            val dbIndex = db.binarySearch(comparison = MediaReviewSearchComparator(item, 2))
            // binarySearch returns a negative value when nothing matches, so any index of zero or
            // more means a review was found.
            if (dbIndex > -1) {
                // A review found for another session is dropped, so that item is left out.
                if (db[dbIndex].sessionId == sessionId) {
                    val img = MediaImage(
                            item.id,
                            item.path,
                            item.contentUri,
                            item.dateAdded,
                            item.bucketName,
                            item.size,
                            movePath = db[dbIndex].moveToPath
                    )
                    img.action = db[dbIndex].review

                    img
                } else null
            } else null
        }

        dataLoadTrace.stop()
        return associatedMediaItems
    }
    suspend fun fetchFirstPage(sessionId: Long): List<MediaImage> {
        images = loadImages(sessionId).toMutableList()
        // If there are fewer images than pageSize, all of them are returned. For example, 150
        // images with a page size of 2000 gives 150.
        return getImages().take(pageSize.toInt())
    }

    suspend fun hasImages(sessionId: Long): Boolean {
        pageSize = preferenceStore.getPageSize()
        images = loadImages(sessionId).toMutableList()
        // The sizes are summed into the session. For example, images of 100, 250 and 50 bytes
        // store 400.
        var sessionSize = 0L
        for (image in getImages()) {
            sessionSize += image.size
        }
        sessionProvider.updateSize(sessionSize, sessionId)
        // Returns true when at least one media-store item has a pending delete review in this
        // session.
        return images.isNotEmpty()
    }
}
