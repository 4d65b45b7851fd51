package app.common

import perf.Performance
import androidx.lifecycle.ViewModel
import app.media.review.ActionStatus
import app.media.review.CleanupAction
import app.review.db.AppsRepository
import app.review.db.CategoryItemBinding
import v4.MediaRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class PendingSessionsViewModel(
    private val sessionSource: MediaRepository,
    private val dataRepository: CategoryItemBinding
) : ViewModel() {

    suspend fun loadPendingSessions(): List<ChapterRecord> {
        val trace = Performance.start("pending_sessions_data_load_time")

        val pendingReviews = (dataRepository.appsRepository as AppsRepository).loadAllReviews()

        val sessions = mutableListOf<ChapterRecord>()
        sessionSource.loadSessions().sortedWith(SessionSortComparator(0)).forEach { session ->

            // Load all the saved media items for this session
            val storedMedia = when (session.cleaningType()) {
                CleaningType.DATE_BASED -> dataRepository.loadMonthMedia(
                    session.monthIndex!!, session.year!!
                )
                CleaningType.BUCKET_BASED -> dataRepository.loadBucketMedia(
                    session.bucketName!!, session.bucketId!!
                )
                CleaningType.CATEGORY_BASED -> {
                    session.category?.let {
                        dataRepository.loadCategoryMedia(it, false)
                    } ?: emptyList()
                }
                CleaningType.RANDOM -> dataRepository.loadRandomMedia()
            }

            // Count the media items that are not already handled outside this session
            // Count the media items that were reviewed in this session
            var totalItems = 0f
            var reviewedItems = 0f

            storedMedia.forEach {
                val review =
                    pendingReviews.binarySearch(comparison = SessionOrderComparator(it, 0))
                val sessionOutOfScope =
                    review > -1 && pendingReviews[review].actionStatus != ActionStatus.PENDING
                            && pendingReviews[review].review != CleanupAction.SKIP
                val sessionInScope =
                    review > -1 && pendingReviews[review].actionStatus == ActionStatus.PENDING
                            && pendingReviews[review].sessionId == session.id
                            && pendingReviews[review].review != CleanupAction.SKIP
                if (!sessionOutOfScope) totalItems += 1f
                if (sessionInScope) {
                    reviewedItems += 1f
                }
            }

            val sessionName = when (session.cleaningType()) {
                CleaningType.DATE_BASED -> {
                    val month = SimpleDateFormat(
                        "MMMM", Locale.getDefault()
                    ).format(Calendar.getInstance().apply {
                        set(Calendar.MONTH, session.monthIndex!!)
                    }.time)
                    "$month ${session.year!!}"
                }
                CleaningType.BUCKET_BASED -> session.bucketName!!
                CleaningType.CATEGORY_BASED -> session.category?.name ?: "Media types"
                CleaningType.RANDOM -> "Random"
            }

            sessions.add(
                ChapterRecord(
                    session.id,
                    session.cleaningType(),
                    sessionName,
                    session.createdAt,
                    session.updatedAt,
                    reviewedItems / totalItems * 100f
                )
            )
        }

        trace.stop()

        return sessions
    }
}
