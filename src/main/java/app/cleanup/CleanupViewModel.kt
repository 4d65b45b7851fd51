/*
 * Manages cleanup sessions and their stats from two stores and two SharedPreferences keys. One key
 * holds the stats baseline date: initStatsBaseline writes it and loadBaselineStats reads it. The
 * other key limits the review-record cleanup to once every 30 days. Media items are linked to
 * review records by comparing each item's id with a record's mediaStoreId. Summary building uses
 * that link to count pending items per session and deletes sessions that have none.
 */
package app.cleanup

import androidx.lifecycle.ViewModel
import app.billing.PremiumChecker
import app.review.db.ReviewedMediaRepository
import app.sessions.SessionStore
import com.google.firebase.perf.FirebasePerformance
import preferences.PreferencesStore
import app.work.MediaQuery
import app.media.review.ActionStatus
import app.media.review.CleanupAction
import sessions.CleaningType
import sessions.SessionStatus
import stats.BaselineStats
import java.util.Date

class CleanupViewModel(
    val preferences: PreferencesStore,
    private val performance: FirebasePerformance,
    private val mediaRepository: SessionStore,
    private val cleanupRepository: ReviewedMediaRepository,
    val premiumStatusService: PremiumChecker
) : ViewModel() {

    /** Records the stats baseline date the first time completed sessions exist. */
    suspend fun initStatsBaseline() {
        // A stored value of 0 means no baseline was ever written. Once a baseline is set, this
        // method never overwrites it.
        val existing = preferences.sharedPreferences.getLong("stats_baseline_date", 0)
        if (existing == 0L) {
            // Only set baseline if the user has completed sessions
            val hasCompleted = mediaRepository.databaseAccess.findSessions(SessionStatus.COMPLETE).isNotEmpty()
            // With no completed sessions the key stays at 0, so each later call checks again.
            if (hasCompleted) {
                preferences.sharedPreferences.edit()
                    .putLong("stats_baseline_date", Date().time)
                    .apply()
            }
        }
    }

    /** Removes review records whose media no longer exists on the device. Runs at most once every 30 days. */
    suspend fun cleanUpOldData() {
        // A value of 0 means the cleanup never ran, so the check below always lets the first run
        // through.
        val lastCleanup = preferences.sharedPreferences.getLong("last_db_cleanup", 0)
        val now = Date().time
        // The 30L keeps the math in Long. 30 days is 2,592,000,000 ms, which is more than Int can
        // hold. The method returns early when the last run was less than 30 days ago.
        if (lastCleanup > now - 30L * 24 * 60 * 60 * 1000) return
        val trace = performance.newTrace("db_clean_up").also { it.start() }
        val cleanUpList = cleanupRepository.reviewRepository.getAllReviews()
        val currentList = cleanupRepository.getMediaStoreItems().sortedBy { it.id }
        for (item in cleanUpList) {
            // Each review record is matched by a linear search, so the cost grows with review
            // count times media count.
            val matchingItem = currentList.firstOrNull { it.id == item.mediaStoreId }
            if (matchingItem == null) {
                // A record is deleted only when no device item has its mediaStoreId.
                cleanupRepository.reviewRepository.deleteReview(item.id)
            }
        }

        // The timestamp is written only after the whole loop finishes, so an exception in the loop
        // leaves the next call free to retry.
        preferences.sharedPreferences.edit()
            .putLong("last_db_cleanup", Date().time)
            .apply()
        trace.stop()
    }

    /**
     * Counts sessions with COMPLETE status, not media items.
     */
    suspend fun countCompletedItems(): Int {
        return mediaRepository.databaseAccess.findSessions(SessionStatus.COMPLETE).size
    }

    /**
     * Builds summary cards for at most two sessions that still have pending items.
     * Sessions without pending items are deleted along the way.
     */
    suspend fun buildCleanupSummaries(): List<MonthSummaryItem> {
        val dbCleanUpList = cleanupRepository.reviewRepository.getAllReviews()
        val newCleanUpList = mutableListOf<MonthSummaryItem>()
        // Sessions are sorted newest first, so the two returned summaries are the two newest
        // sessions that still have pending items.
        val sessions = mediaRepository.loadSessions().sortedByDescending { it.createdAt }

        for (session in sessions) {
            val sessionItems = when (session.cleaningType) {
                CleaningType.MONTH_WISE -> {
                    cleanupRepository.getItemsByMonth(session.month!!, session.year!!)
                }
                CleaningType.ALBUM_WISE -> {
                    cleanupRepository.getItemsByAlbum(session.bucketDisplayName!!, session.bucketId!!)
                }
                CleaningType.MEDIA_TYPE_WISE -> {
                    // A null category gives an empty list, so the session is deleted below.
                    session.mediaCategory?.let { cleanupRepository.getItemsByMediaType(it, false) } ?: emptyList()
                }
                CleaningType.RANDOM -> {
                    cleanupRepository.getMediaStoreItems()
                }
            }

            // Items not yet processed, and items still pending in this session
            var unprocessedCount = 0
            var pendingCount = 0
            for (item in sessionItems) {
                // Only the first review with a matching mediaStoreId is looked at.
                val index = dbCleanUpList.indexOfFirst { it.mediaStoreId == item.id }
                // An item counts as processed when it has a review that is neither PENDING nor
                // SKIP. Items with no review or a SKIP review count as unprocessed.
                val processed = index > -1 &&
                    dbCleanUpList[index].actionStatus != ActionStatus.PENDING &&
                    dbCleanUpList[index].review != CleanupAction.SKIP
                val pendingInSession = index > -1 &&
                    dbCleanUpList[index].actionStatus == ActionStatus.PENDING &&
                    dbCleanUpList[index].sessionId == session.id &&
                    dbCleanUpList[index].review != CleanupAction.SKIP
                if (!processed) {
                    unprocessedCount++
                }
                if (pendingInSession) {
                    pendingCount++
                }
            }

            // Every pending item is also unprocessed, so whenever pendingCount > 0,
            // unprocessedCount is at least as large and the division at 133 never divides by zero.
            if (pendingCount == 0 || sessionItems.isEmpty()) {
                mediaRepository.databaseAccess.deleteSession(session.id)
            } else {
                val cleaningTypeText = when (session.cleaningType) {
                    CleaningType.MONTH_WISE -> {
                        "Month wise Cleaning"
                    }
                    CleaningType.ALBUM_WISE -> {
                        "Album wise Cleaning"
                    }
                    CleaningType.MEDIA_TYPE_WISE -> {
                        "Media type Cleaning"
                    }
                    CleaningType.RANDOM -> {
                        "Random"
                    }
                }
                val title = when (session.cleaningType) {
                    CleaningType.MONTH_WISE -> com.bumptech.glide.c_2.k(session.month!!, session.year!!)
                    CleaningType.ALBUM_WISE -> session.bucketDisplayName!!
                    CleaningType.MEDIA_TYPE_WISE -> session.mediaCategory?.name ?: "Media types"
                    CleaningType.RANDOM -> "Random"
                }
                // For example, 3 pending out of 12 unprocessed gives 3 / 12 * 100 = 25.0.
                val cleaningProgress = pendingCount.toFloat() / unprocessedCount * 100.0f
                newCleanUpList.add(
                    MonthSummaryItem(
                        session.id,
                        session.cleaningType,
                        cleaningTypeText,
                        title,
                        session.createdAt,
                        session.updatedAt,
                        cleaningProgress,
                        session.month ?: 1,
                        session.year ?: 2000
                    )
                )
            }

            // Returns as soon as two summaries exist. Older sessions are then neither summarized
            // nor deleted on this call.
            if (newCleanUpList.size >= 2) {
                return newCleanUpList
            }
        }
        return newCleanUpList
    }

    /** Percentage of device media items that have a completed review. */
    suspend fun computeCompletionPercent(): Int {
        val allItems = cleanupRepository.getMediaStoreItems()
        val completedItems = cleanupRepository.reviewRepository.getReviews(
            MediaQuery(selectedStatuses = listOf(ActionStatus.COMPLETE))
        )
        val allItemsSize = allItems.size
        // With no device items the method returns 0 instead of dividing by zero.
        if (allItemsSize < 1) return 0
        val completedCount = allItems.count { item ->
            completedItems.indexOfFirst { it.mediaStoreId == item.id } >= 0
        }
        // Multiplies in Long before dividing, and integer division truncates. For example, 37
        // completed of 120 gives 3700 / 120 = 30.
        return ((completedCount.toLong() * 100L) / allItemsSize).toInt()
    }

    /** Stats for completed sessions, counted from the baseline date when one is set. */
    fun loadBaselineStats(): BaselineStats {
        val baselineDate = preferences.sharedPreferences.getLong("stats_baseline_date", 0L)
        // Once a baseline exists, sessions completed before that date are left out of the stats.
        val (cleanedCount, totalSizeBytes) = if (baselineDate > 0) {
            // Only count media cleaned after the baseline was set
            mediaRepository.getStatsSince(SessionStatus.COMPLETE, Date(baselineDate))
        } else {
            // No baseline yet: count all media
            mediaRepository.getStats(SessionStatus.COMPLETE)
        }
        return BaselineStats(cleanedCount, totalSizeBytes)
    }

    suspend fun countItems(): Int {
        // Counts every device media item the repository returns, whether reviewed or not.
        return cleanupRepository.getMediaStoreItems().size
    }
}
