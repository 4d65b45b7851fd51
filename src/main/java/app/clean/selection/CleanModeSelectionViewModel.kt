/*
 * Builds the summaries for the mode-selection screen. It groups media-store items by album, month
 * or media category, counts how many items in each group have a finished review, and attaches the
 * id of an existing session that matches the group. Each builder loads items and all reviews once,
 * tallies them in a map keyed by the group fields, then looks up sessions. The album and month
 * builders also check whether every item has been reviewed. If so, and the flag is not set yet,
 * they log one completion event with a size bucket and set a preference so later loads skip it.
 * toMonthKey writes into the single shared Calendar, so concurrent calls would race on it.
 */
package app.clean.selection

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import app.media.review.ActionStatus
import app.media.review.CleanupAction
import app.mediastore.MediaCategory
import app.review.db.ReviewedMediaRepository
import sessions.CleaningType
import entities.Session
import extensions.putBooleanPreference
import app.data.ExcludedAlbumsRepository
import java.util.Calendar
import java.util.Date
import com.google.firebase.perf.FirebasePerformance
import app.sessions.SessionStore
import preferences.PreferencesStore
import analytics.AnalyticsLogger

class CleanModeSelectionViewModel(
    val performance: FirebasePerformance,
    val preferences: PreferencesStore,
    val analytics: AnalyticsLogger,
    val mediaRepository: SessionStore,
    val inviteBinding: ExcludedAlbumsRepository,
    val categoryBinding: ReviewedMediaRepository
) : ViewModel() {

    /**
     * Shared by every toMonthKey call, which overwrites its time each time instead of creating a
     * Calendar per item.
     */
    val calendar: Calendar = Calendar.getInstance()

    /** The session source, under the name the screen uses. */
    val sessionRepository: SessionStore get() = mediaRepository

    suspend fun loadCount() = countItems()


    /**
     * Counts excluded albums, not media items: the result is the size of the repository's list.
     */
    suspend fun countItems() = inviteBinding.excludedAlbums().size

    /**
     * Buckets a count for analytics with inclusive upper bounds: 100 gives "0-100", 101 gives
     * "101-200", 10001 gives "10000+". Zero and negative counts fall into "0-100".
     */
    fun sizeRangeLabel(count: Long) = when {
        count <= 100 -> "0-100"
        count <= 200 -> "101-200"
        count <= 500 -> "201-500"
        count <= 1000 -> "501-1000"
        count <= 2000 -> "1001-2000"
        count <= 5000 -> "2001-5000"
        count <= 10000 -> "5001-10000"
        else -> "10000+"
    }


    /** Builds list of albums with counts */
    suspend fun buildAlbumSummaries(): List<AlbumListItem> {
        // initialProcessing stays open until the end, so its time includes the session matching
        // and the analytics phase timed by analyticsProcessing.
        val albumListDbCallTimeTrace = performance.newTrace("mode_selection_album_list_db_call_time")
        val albumListFetch = performance.newTrace("mode_selection_album_list_medistore_fetch_time")
        val initialProcessing = performance.newTrace("mode_selection_initial_processing_time")
        val analyticsProcessing = performance.newTrace("mode_selection_analytics_processing_time")
        albumListFetch.start()
        val storageItems = categoryBinding.getMediaStoreItems()
        albumListFetch.stop()
        albumListDbCallTimeTrace.start()
        // Reviews are searched linearly for each item with indexOfFirst, so the cost grows with
        // items times reviews.
        val reviewedItems = categoryBinding.reviewRepository.getAllReviews()
        albumListDbCallTimeTrace.stop()
        initialProcessing.start()
        // Insertion order is kept, so albums come back in the order their first item appears in
        // the media-store list.
        val resultMap = LinkedHashMap<String, AlbumListItem>()
        val sessions = mediaRepository.loadSessions()
        for (item in storageItems) {
            val folder = item.bucketName
            // Items with no bucket id are grouped, and matched to sessions, under id 0.
            val bucketId = item.bucketId ?: 0L
            // The name and the id together form the key, so two buckets with the same name but
            // different ids stay separate, for example "Camera,1" and "Camera,2".
            val key = "$folder,$bucketId"
            val idx =
                reviewedItems.indexOfFirst { it.imageId == item.id }
            // An item counts as done only if it has a review, its status is not PENDING and its
            // action is not SKIP. Unreviewed and skipped items count only toward the total.
            val isCompleted = idx > -1 && reviewedItems[idx].actionStatus != ActionStatus.PENDING &&
                    reviewedItems[idx].review != CleanupAction.SKIP
            val imagesListItem = if (resultMap.containsKey(key)) resultMap[key]!!
            else AlbumListItem().apply { bucketName = folder; this.bucketId = bucketId }
            if (isCompleted) imagesListItem.reviewedImagesCount++
            imagesListItem.totalImagesCount++
            if (imagesListItem.thumbnail == null) imagesListItem.thumbnail = item.contentUri
            // Date taken when known, otherwise the date the item was added
            val itemDate = item.dateTaken.time.takeIf { it != 0L }
                ?: item.dateAdded.time
            // If both dateTaken and dateAdded are 0, the item still counts but leaves the album's
            // date range unchanged.
            if (itemDate > 0) {
                val oldestImageDate = imagesListItem.oldestImageDate
                run {
                    // For item times 500, 300 and 800 the range ends at oldest 300 and newest 800.
                    if (oldestImageDate == null || itemDate < oldestImageDate) imagesListItem.oldestImageDate =
                        itemDate
                    val newestImageDate = imagesListItem.newestImageDate
                    if (newestImageDate == null || itemDate > newestImageDate)
                        imagesListItem.newestImageDate = itemDate
                }
            }
            resultMap[key] = imagesListItem
        }
        val result = resultMap.values.toList()
        for (r in result) {
            // Only the first session with an equal bucketName and bucketId is used. Any others for
            // the same album are ignored.
            val session = sessions.firstOrNull {
                it.bucketName == r.bucketName &&
                        it.bucketId == r.bucketId
            }
            if (session != null) {
                r.ongoingSessionId = session.id
            }
        }
        analyticsProcessing.start()
        val storageStore = preferences.prefs
        val key = "device_clean_complete"
        val isDeviceCleanComplete =
            storageStore.getBoolean(key, false)
        if (!isDeviceCleanComplete) {
            // Reported once, when every item on the device has been reviewed
            var allCompleted = result.isNotEmpty()
            if (result.isNotEmpty()) {
                for (ali in result) {
                    // One album with fewer completed items than total items is enough to stop the
                    // check.
                    if (ali.totalImagesCount > ali.reviewedImagesCount) {
                        allCompleted = false
                        break
                    }
                }
            }
            if (allCompleted) {
                // For example, albums of 40, 50 and 30 items sum to 120, which is sent as
                // "101-200".
                val events = bundleOf(
                    "count" to sizeRangeLabel(
                        result.sumOf { it.totalImagesCount },
                    ),
                )
                analytics.logEvent(
                    events,
                    "device_review_complete",
                )
                // Set after logging, so this load and the month builder skip the event from now
                // on.
                storageStore.putBooleanPreference(
                    key = "device_clean_complete",
                    value = true,
                )
            }
        }
        analyticsProcessing.stop()
        initialProcessing.stop()
        return result
    }

    /**
     * Returns the id of the first RANDOM session if one exists. totalImages is then ignored and
     * the existing session is not updated.
     */
    suspend fun pickRandomItemId(totalImages: Int): Long? {
        val sessions = mediaRepository.loadSessions()
        val session = sessions.firstOrNull { it.cleaningType == CleaningType.RANDOM }
        if (session != null) return session.id
        // Otherwise a new RANDOM session is built with the current sort option, and the id
        // returned by the dao insert is handed back.
        val item = Session(0L).apply {
            imageCount = totalImages
            sortOption = mediaRepository.preferences.getSortOption()
            type = CleaningType.RANDOM
        }
        return mediaRepository.sessionDao.insert(item)
    }

    /** Builds list of non-empty categories for category mode */
    suspend fun collectNonEmptyCategories(): List<CategoryGroup> {
        val reviewedItems = categoryBinding.reviewRepository.getAllReviews()
        val sessions = mediaRepository.loadSessions()
        // Output follows the declaration order of MediaCategory, and categories with no items are
        // dropped by the filter at the end.
        return MediaCategory.values().map { category ->
            val items = categoryBinding.getItemsByMediaType(category, false)
            val group = CategoryGroup(category)
            for (item in items) {
                val idx =
                    reviewedItems.indexOfFirst { it.imageId == item.id }
                if (idx > -1 && reviewedItems[idx].actionStatus != ActionStatus.PENDING &&
                    reviewedItems[idx].review != CleanupAction.SKIP
                ) {
                    // Incremented under the same completion rule as the album and month counts, so
                    // it tallies completed items.
                    group.pendingCount++
                }
                group.totalCount++
                if (group.coverUri == null) group.coverUri = item.contentUri
            }
            // The first session with the same category supplies the id.
            val session = sessions.firstOrNull { it.category == category }
            if (session != null) group.matchedSessionId = session.id
            group
        }.filter { it.totalCount > 0 }
    }

    /** Converts a Date to a (month, year) pair */

    fun Date.toMonthKey(): IntPair {
        val cal = calendar
        cal.time = this
        return IntPair(
            cal.get(Calendar.MONTH),
            cal.get(Calendar.YEAR),
        )
    }

    /** Groups items by month and builds MonthListItem list */

    suspend fun loadMonthSummaries(): List<MonthListItem> {
        // This overall trace is stopped last, so it spans every phase below.
        val trace = FirebasePerformance.startTrace("mode_selection_month_list_data_load_time")
        val monthlyListDbCallTimeTrace = performance.newTrace("mode_selection_month_list_db_call_time")
        val monthlyListFetch = performance.newTrace("mode_selection_month_list_medistore_fetch_time")
        val deviceClean = performance.newTrace("mode_selection_initial_processing_time")
        val analyticsDeviceClean = performance.newTrace("mode_selection_analytics_processing_time")
        monthlyListFetch.start()
        val storageItems = categoryBinding.getMediaStoreItems()
        monthlyListFetch.stop()
        monthlyListDbCallTimeTrace.start()
        val reviewedItems = categoryBinding.reviewRepository.getAllReviews()
        monthlyListDbCallTimeTrace.stop()
        deviceClean.start()
        val resultMap = LinkedHashMap<String, MonthListItem>()
        val sessions = mediaRepository.loadSessions()
        val preferStore = preferences
        // Date source priority: dateTaken if that setting is on and the value is non-zero, then
        // dateModified if its preference is on and non-zero, otherwise dateAdded.
        val useDateTaken = preferStore.isDateTakenEnabled()
        val storageStore = preferStore.prefs
        val useDateModified = storageStore.getBoolean(
            "images_by_date_modified_enabled", false
        )
        for (item in storageItems) {
            val (month, year) = if (useDateTaken && item.dateTaken.time != 0L) {
                item.dateTaken.toMonthKey()
            } else if (useDateModified && item.dateModified.time != 0L) {
                item.dateModified.toMonthKey()
            } else {
                item.dateAdded.toMonthKey()
            }
            // The key is the zero-based month and the year, for example "2,2023".
            val key = "$month,$year"
            val idx =
                reviewedItems.indexOfFirst { it.imageId == item.id }
            val isCompleted = idx > -1 && reviewedItems[idx].actionStatus != ActionStatus.PENDING &&
                    reviewedItems[idx].review != CleanupAction.SKIP
            val monthlyListItem = if (resultMap.containsKey(key)) resultMap[key]!!
            else MonthListItem().apply { this.month = month; this.year = year }
            if (isCompleted) monthlyListItem.reviewedImagesCount++
            monthlyListItem.totalImagesCount++
            if (monthlyListItem.thumbnail == null) monthlyListItem.thumbnail = item.contentUri
            resultMap[key] = monthlyListItem
        }
        val result = resultMap.values.toList()
        for (r in result) {
            val session = sessions.firstOrNull {
                // Sessions match on both month and year, using the same zero-based month.
                it.month == r.month && it.year == r.year
            }
            if (session != null) {
                r.ongoingSessionId = session.id
            }
        }
        // year*12+month sorts oldest first: month 11 of year Y (12Y+11) comes before month 0 of
        // Y+1 (12Y+12).
        val resultList = result.sortedWith(
            compareBy<MonthListItem> { it.year * 12 + it.month }
        )
        analyticsDeviceClean.start()
        // Uses the same preference key as the album builder, so whichever view sees full
        // completion first logs the event only once.
        val isDeviceCleanComplete =
            storageStore.getBoolean("device_clean_complete", false)
        if (!isDeviceCleanComplete) {
            // Reported once, when every item on the device has been reviewed
            var allCompleted = resultList.isNotEmpty()
            if (resultList.isNotEmpty()) {
                for (ml in resultList) {
                    if (ml.totalImagesCount > ml.reviewedImagesCount) {
                        allCompleted = false
                        break
                    }
                }
            }
            if (allCompleted) {
                val events = bundleOf(
                    "count" to sizeRangeLabel(
                        resultList.sumOf { it.totalImagesCount },
                    ),
                )
                analytics.logEvent(
                    events,
                    "device_review_complete",
                )
                storageStore.putBooleanPreference(
                    key = "device_clean_complete",
                    value = true,
                )
            }
        }
        analyticsDeviceClean.stop()
        deviceClean.stop()
        trace.stop()
        return resultList
    }
}
