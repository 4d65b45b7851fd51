package com.meltetia.sponge.ui.pages.home

import album.AlbumDataSource
import androidx.lifecycle.ViewModel
import cleaning.CleanRepository
import cleanup.CleanupState
import cleanup.CleanupType
import com.google.firebase.perf.metrics.Trace
import dagger.hilt.android.lifecycle.HiltViewModel
import filters.PhotoQuery
import java.util.Date
import javax.inject.Inject
import monitoring.PerformanceMonitor
import photo.PhotoDataSource
import records.CleanAction
import records.CleanStatus
import repository.AlbumRepository
import settings.AppPreferences
import summary.CleanupSummary
import util.formatMonthTitle
import util.loadAlbumEntries
import util.loadMonthEntries

/**
 * Backs the Home screen of the app.
 *
 * Manages cleanup progress tracking, database maintenance (stale record removal),
 * and builds the list of [CleanupSummary] objects for in-progress sessions.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    private val photoSource: PhotoDataSource,
    private val albumSource: AlbumDataSource,
    private val preferences: AppPreferences,
    private val performance: PerformanceMonitor,
    private val albumRepository: AlbumRepository,
    private val cleanupRepository: CleanRepository,
) : ViewModel() {

    /** Counts how many album cleanup sessions have finished. */
    suspend fun countItems(): Int = albumRepository.store.getByState(CleanupState.COMPLETE).size

    /**
     * Assembles a list of cleanup summaries — up to 2 in-progress sessions —
     * joining stored cleanup metadata with the cleaning status records from the database.
     *
     * Sessions without any pending photo, or without any photo at all, are deleted
     * instead of being listed.
     */
    suspend fun buildCleanupSummaries(): List<CleanupSummary> {
        val allRecords = cleanupRepository.loadStatuses()

        val savedIds = albumRepository.fetchActiveIds().sortedBy { it.id }

        val resultList: MutableList<CleanupSummary> = mutableListOf()

        for (id in savedIds) {

            val mediaList = when (id.cleanupType()) {
                CleanupType.MONTH_WISE -> loadMonthEntries(
                    cleanupRepository,
                    id.month!!,
                    id.year!!
                )

                CleanupType.ALBUM_WISE -> loadAlbumEntries(
                    cleanupRepository,
                    id.albumName!!,
                    id.albumId!!
                )

                CleanupType.RANDOM -> cleanupRepository.loadEntries(false)
            }
            val completedCount = mediaList.count { media ->
                val index = allRecords.binarySearch { it.rUri.compareTo(media.uri) }
                index > -1 && allRecords[index].rStatus != CleanStatus.PENDING && allRecords[index].rAction != CleanAction.SKIP
            }
            val pendingCount = mediaList.count { media ->
                val index = allRecords.binarySearch { it.rUri.compareTo(media.uri) }
                index > -1 && allRecords[index].rStatus == CleanStatus.PENDING
                        && allRecords[index].rSummaryId == id.id && allRecords[index].rAction != CleanAction.SKIP
            }


            if (pendingCount == 0 || mediaList.isEmpty()) {
                albumRepository.store.deleteSession(id.id)
            } else {
                val summary = CleanupSummary(
                    id = id.id,
                    cleanupType = id.cleanupType(),
                    cleanupTypeText = when (id.cleanupType()) {
                        CleanupType.MONTH_WISE -> "Month wise Cleaning"
                        CleanupType.ALBUM_WISE -> "Album wise Cleaning"
                        CleanupType.RANDOM -> "Random"
                    },
                    cleanupTitle = when (id.cleanupType()) {
                        CleanupType.MONTH_WISE -> formatMonthTitle(
                            id.month!!,
                            id.year!!
                        )

                        CleanupType.ALBUM_WISE -> id.albumName!!
                        CleanupType.RANDOM -> "Random"
                    },
                    startDate = id.startTime,
                    endDate = id.endTime,
                    // pending photos of this session relative to all photos not yet completed
                    percentComplete = 100 * (pendingCount.toFloat() / (mediaList.size - completedCount).toFloat()),
                    month = id.month ?: 1,
                    year = id.year ?: 2000
                )
                resultList.add(summary)
            }
            if (resultList.size == 2) break
        }
        return resultList
    }

    /**
     * Returns the overall cleanup completion as an integer percentage (0–100).
     * Fetches the completed records once and looks each photo up by binary search.
     */
    suspend fun calculateCompletionPercent(): Int {
        val physical = cleanupRepository.loadEntries(false)
        val query = PhotoQuery()
        query.statuses = listOf(CleanStatus.COMPLETE)
        val completed = cleanupRepository.source.findPhotos(query)

        val total = physical.size

        if (total < 1) return 0

        val completedCount = physical.count { photo ->
            completed.binarySearchBy(photo.uri) { it.rUri } >= 0
        }

        return ((completedCount * 100L) / total).toInt()
    }

    suspend fun countEntries(): Int = cleanupRepository.loadEntries(false).size

    /**
     * Removes any database records for photos that are no longer among the loaded media entries.
     * Only runs if at least 30 days have passed since the last cleanup.
     */
    suspend fun runDbCleanup() {
        val lastDate = preferences.sharedPreferences.getLong("last_db_cleanup", 0L)
        // 2592000000 ms = 30 days
        val shouldCheck = lastDate > (Date().time - 2592000000L)
        if (shouldCheck) return

        val trace: Trace = performance.newTrace("db_clean_up")
        trace.start()
        val allPhotoItemsDb = cleanupRepository.loadStatuses()
        val mediaStoreFilesPath = cleanupRepository.loadEntries(false).sortedBy { it.uri }
        allPhotoItemsDb.forEach { photo ->
            val mediaItem = mediaStoreFilesPath.find { it.uri == photo.rUri }
            if (mediaItem == null) {
                cleanupRepository.source.database.photoDao()
                    .deleteById(photo.id)
            }
        }
        preferences.sharedPreferences.edit().putLong("last_db_cleanup", Date().time)
            .apply()
        trace.stop()
    }
}
