/*
 * Builds one display row per stored session, each with a name and the percentage of its media
 * reviewed in that session. loadPendingSessions reads every saved review once, then walks the
 * sessions newest-update first. For each session it fetches that session's media by cleaning type,
 * looks each item up among the reviews and counts totals. The whole load is timed with a
 * performance trace, and as a suspend function it must be called from a coroutine.
 */
package app.common

import com.google.firebase.perf.FirebasePerformance
import androidx.lifecycle.ViewModel
import app.media.review.ActionStatus
import app.media.review.CleanupAction
import app.review.db.MediaReviewRepository
import app.review.db.ReviewedMediaRepository
import app.sessions.SessionStore
import sessions.CleaningType
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class PendingSessionsViewModel(
    private val sessionSource: SessionStore,
    private val dataRepository: ReviewedMediaRepository
) : ViewModel() {

    suspend fun loadPendingSessions(): List<PendingSessionRow> {
        val trace = FirebasePerformance.startTrace("pending_sessions_data_load_time")

        // The binary search below finds matches only if this list is sorted in the order
        // MediaReviewSearchComparator compares.
        val pendingReviews = (dataRepository.reviewRepository as MediaReviewRepository).getAllReviews()

        val sessions = mutableListOf<PendingSessionRow>()
        // Descending updatedAt puts the most recently touched session first in the returned list.
        sessionSource.loadSessions().sortedWith(compareByDescending { it.updatedAt }).forEach { session ->

            // Load all the saved media items for this session
            val storedMedia = when (session.cleaningType) {
                // The !! assertions throw if a session of this type lacks its month, year or
                // bucket fields, which aborts the whole load.
                CleaningType.MONTH_WISE -> dataRepository.getItemsByMonth(
                    session.month!!, session.year!!
                )
                CleaningType.ALBUM_WISE -> dataRepository.getItemsByAlbum(
                    session.bucketDisplayName!!, session.bucketId!!
                )
                CleaningType.MEDIA_TYPE_WISE -> {
                    session.mediaCategory?.let {
                        dataRepository.getItemsByMediaType(it, false)
                    } ?: emptyList()
                }
                CleaningType.RANDOM -> dataRepository.getMediaStoreItems()
            }

            // Count the media items that are not already handled outside this session
            // Count the media items that were reviewed in this session
            var totalItems = 0f
            var reviewedItems = 0f

            storedMedia.forEach {
                // binarySearch returns the match index, or a negative value when absent, so review
                // > -1 means a review exists.
                val review =
                    pendingReviews.binarySearch(comparison = MediaReviewSearchComparator(it, 0))
                // Items already acted on (not PENDING) and not skipped are excluded from the
                // total; skipped and unreviewed items still count.
                val sessionOutOfScope =
                    review > -1 && pendingReviews[review].actionStatus != ActionStatus.PENDING
                            && pendingReviews[review].review != CleanupAction.SKIP
                // An item counts as reviewed only while still pending, belonging to this session
                // and not skipped.
                val sessionInScope =
                    review > -1 && pendingReviews[review].actionStatus == ActionStatus.PENDING
                            && pendingReviews[review].sessionId == session.id
                            && pendingReviews[review].review != CleanupAction.SKIP
                if (!sessionOutOfScope) totalItems += 1f
                if (sessionInScope) {
                    reviewedItems += 1f
                }
            }

            val sessionName = when (session.cleaningType) {
                CleaningType.MONTH_WISE -> {
                    // Day 1 is set first so a current day like 31 cannot roll a shorter month
                    // forward; session.month is used as Calendar's zero-based month.
                    val month = SimpleDateFormat(
                        "MMMM", Locale.getDefault()
                    ).format(Calendar.getInstance().apply {
                        set(Calendar.DAY_OF_MONTH, 1)
                        set(Calendar.MONTH, session.month!!)
                    }.time)
                    "$month ${session.year!!}"
                }
                CleaningType.ALBUM_WISE -> session.bucketDisplayName!!
                CleaningType.MEDIA_TYPE_WISE -> session.mediaCategory?.name ?: "Media types"
                CleaningType.RANDOM -> "Random"
            }

            // For example, 10 counted items with 4 reviewed give 40f; zero counted items give 0f
            // instead of dividing by zero.
            sessions.add(
                PendingSessionRow(
                    session.id,
                    session.cleaningType,
                    sessionName,
                    session.createdAt,
                    session.updatedAt,
                    if (totalItems > 0f) reviewedItems / totalItems * 100f else 0f
                )
            )
        }

        trace.stop()

        return sessions
    }
}
