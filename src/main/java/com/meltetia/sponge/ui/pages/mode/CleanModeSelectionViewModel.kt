/*
 * Builds the lists for a cleaning-mode selection screen, either grouped by album or by month. Each
 * loader reads media items and clean records from the clean repository and sessions from the album
 * repository. For each group it counts items with a settled decision and attaches the id of a
 * matching session. Both loaders time their phases with performance traces and log a single
 * device-wide completion event when every group is fully kept. A separate method reuses or creates
 * a random-mode session.
 */
package com.meltetia.sponge.ui.pages.mode

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import album.AlbumRepository
import db.Database
import clean.CleanRepository
import performance.PerformanceMonitor
import analytics.AnalyticsTracker
import java.util.Calendar
import java.util.Date
import logging.DebugLog
import modegroup.AlbumGroup
import modegroup.MonthGroup
import modegroup.MonthKey
import record.CleanAction
import record.CleanStatus
import session.CleanSession
import session.MediaKind
import preferences.AppPreferences
import matching.MatchPredicate

class CleanModeSelectionViewModel(
    private val performance: PerformanceMonitor,
    private val preferences: AppPreferences,
    private val analytics: AnalyticsTracker,
    private val mediaRepository: AlbumRepository,
    private val database: Database,
    private val mediaSource: CleanRepository,
) : ViewModel() {

    /**
     * 从 MediaStore 动态聚合相册列表，并同步 Session 的 ID（如果有的话）。
     */
    suspend fun loadAlbumGroups(): List<AlbumGroup> {
        // The processing trace covers session loading, grouping and the analytics step, which also
        // has its own nested trace.
        val traceAlbumDbCallTime = performance.createTrace("mode_selection_album_list_db_call_time")
        val traceAlbumMediaStoreQueryTime = performance.createTrace("mode_selection_album_list_medistore_fetch_time")
        val traceProcessionTime = performance.createTrace("mode_selection_initial_processing_time")
        val traceProcessionForAnalyticsTime = performance.createTrace("mode_selection_analytics_processing_time")

        // 从 MediaStore 拿到当前所有媒体
        traceAlbumMediaStoreQueryTime.start()
        val media = mediaSource.loadMediaItems(false)
        traceAlbumMediaStoreQueryTime.stop()
        traceAlbumDbCallTime.start()
        val decisions = mediaSource.loadCleanRecords()

        // 查出所有现存 Session，用于关联 sessionId
        traceAlbumDbCallTime.stop()
        traceProcessionTime.start()
        val sessions = mediaRepository.loadSessions()

        // 按相册聚合
        val groupMap = linkedMapOf<String, AlbumGroup>()
        media.forEach { item ->
            val bucketName = item.bucketName ?: "Others"
            val bucketId = item.bucketId ?: 0L
            // The key joins name and id, so two buckets sharing a name but not an id stay
            // separate; a missing name becomes "Others" and a missing id 0.
            val key = "$bucketName,$bucketId"
            val decision = decisions.find(MatchPredicate(item))
            // An item counts as kept only if a record matches it, its status is not PENDING and
            // its action is not SKIP; a non-PENDING record with action SKIP adds 0.
            val keptIncrement = if (decision != null &&
                decision.status != CleanStatus.PENDING &&
                decision.action != CleanAction.SKIP
            ) 1L else 0L
            val group = groupMap[key] ?: AlbumGroup(bucketName = bucketName, bucketId = bucketId)
            group.keptCount += keptIncrement
            group.totalCount++
            if (group.coverPath == null) group.coverPath = item.path
            groupMap[key] = group
        }

        // 把 Session 的 id 写入对应分组
        // 依 bucketName + bucketCandidates 匹配
        val result = groupMap.values.toList()
        result.forEachIndexed { i, album ->
            val session = sessions.find { s ->
                s.bucketName == album.bucketName && s.bucketCandidates() == album.bucketId
            }
            if (session != null) {
                result[i].sessionId = session.id
            }
        }

        traceProcessionForAnalyticsTime.start()
        // The stored flag limits the event to once per preferences store, shared with the month
        // loader below.
        if (!preferences.prefs.getBoolean("device_clean_complete", false)) {
            // A group passes when totalCount <= keptCount, e.g. 3 of 3 kept; an empty result never
            // passes, so no media means no event.
            val allMediaKept = result.isNotEmpty() && result.all { (it.totalCount <= it.keptCount) }
            if (allMediaKept) {
                // The summed total is sent as a range label, e.g. 150 items becomes "101-200".
                val totalMedia = result.sumOf { it.totalCount }
                analytics.logEvent(
                    "device_review_complete",
                    bundleOf("count" to formatSizeRange(totalMedia)),
                )
                preferences.prefs.edit().putBoolean("device_clean_complete", true).apply()
            }
        }
        traceProcessionForAnalyticsTime.stop()
        traceProcessionTime.stop()

        return result
    }



    suspend fun countItems(): Int {
        // Loads every row only to return how many there are.
        return database.loadAll().size
    }

    /**
     * Shared by toMonthKey, which sets its time and then reads fields from it.
     */
    private val calendar: Calendar = Calendar.getInstance()

    private fun Date.toMonthKey(): MonthKey {
        calendar.time = this
        // Calendar.MONTH is zero-based, so January gives month 0 and December 11.
        return MonthKey(calendar[Calendar.MONTH], calendar[Calendar.YEAR])
    }

    suspend fun loadMonthGroups(): List<MonthGroup> {
        val traceMonthGroupsTime = performance.createTrace("mode_selection_month_list_data_load_time")
        // This trace spans the whole method and is stopped last.
        traceMonthGroupsTime.start()
        val traceMonthsDbCallTime = performance.createTrace("mode_selection_month_list_db_call_time")
        val traceMonthsMediaStoreTime = performance.createTrace("mode_selection_month_list_medistore_fetch_time")
        val traceProcessionTime = performance.createTrace("mode_selection_initial_processing_time")
        val traceProcessionForAnalyticsTime = performance.createTrace("mode_selection_analytics_processing_time")

        traceMonthsMediaStoreTime.start()
        val media = mediaSource.loadMediaItems(false)
        traceMonthsMediaStoreTime.stop()
        traceMonthsDbCallTime.start()

        val decisions = mediaSource.loadCleanRecords()
        traceMonthsDbCallTime.stop()
        traceProcessionTime.start()

        val sessions = mediaRepository.loadSessions()

        val groupMap = linkedMapOf<String, MonthGroup>()
        val usesDateTaken = preferences.usesDateTaken()
        val useDateModified = preferences.getImagesByDateModifiedEnabled()
        media.forEach { item ->
            // 所选日期为 0 时依次退回到修改日期、添加日期
            val date = when {
                usesDateTaken && item.dateTaken.time != 0L -> item.dateTaken
                useDateModified && item.dateModified.time != 0L -> item.dateModified
                else -> item.dateAdded
            }
            val mk = date.toMonthKey()
            // March 2023 yields key "2,2023", since months are zero-based.
            val key = "${mk.month},${mk.year}"
            val decision = decisions.find(MatchPredicate(item))
            val keptIncrement = if (decision != null &&
                decision.status != CleanStatus.PENDING &&
                decision.action != CleanAction.SKIP
            ) 1L else 0L
            val group = groupMap[key] ?: MonthGroup(month = mk.month, year = mk.year)
            group.keptCount += keptIncrement
            group.totalCount++
            if (group.coverPath == null) group.coverPath = item.path
            groupMap[key] = group
        }

        val result = groupMap.values.toList()
        result.forEachIndexed { i, group ->
            val session = sessions.find { s ->
                s.month == group.month && s.year == group.year
            }
            if (session != null) {
                group.toString()
                DebugLog.log()
                result[i].sessionId = session.id
            }
        }

        // Newest first: year descending, then month, so (0, 2024) precedes (11, 2023).
        val sortedResult = result.sortedWith(compareByDescending<MonthGroup> { it.year }.thenByDescending { it.month })
        traceProcessionForAnalyticsTime.start()
        if (!preferences.prefs.getBoolean("device_clean_complete", false)) {
            // Runs on the sorted list; the flag is the same one the album loader sets, so
            // whichever loader first finds everything kept logs the event.
            val allMediaKept = sortedResult.isNotEmpty() && sortedResult.all { (it.totalCount <= it.keptCount) }
            if (allMediaKept) {
                val totalMedia = sortedResult.sumOf { it.totalCount }
                analytics.logEvent(
                    "device_review_complete",
                    bundleOf("count" to formatSizeRange(totalMedia)),
                )
                preferences.prefs.edit().putBoolean("device_clean_complete", true).apply()
            }
        }
        traceProcessionForAnalyticsTime.stop()
        traceProcessionTime.stop()
        traceMonthGroupsTime.stop()
        return sortedResult
    }

    /**
     * 返回已有随机模式 Session 的 id；
     * 没有则新建一个随机模式 Session 并返回其插入结果。
     */
    suspend fun pickRandomId(groupIndex: Int): Long? {
        val sessions = mediaRepository.loadSessions()
        // Only the first RANDOM session is used, and it is returned whatever groupIndex is passed.
        val existingRandomSession = sessions.firstOrNull { it.kind == MediaKind.RANDOM }
        if(existingRandomSession != null){
            return existingRandomSession.id
        }
        // The sort option comes from the album repository's own preferences, not the injected
        // preferences.
        val albumSortOption = mediaRepository.preferences.getSortOption()
        val newSession = CleanSession(
            groupIndex = groupIndex,
            sortOption = albumSortOption,
        ).apply {
            kind = MediaKind.RANDOM
        }
        // Returns whatever queryAndCreateSession yields, which the return type allows to be null.
        return mediaRepository.queryAndCreateSession(newSession)
    }

    companion object{
        /**
         * Upper bounds are inclusive: 100 gives "0-100", 101 gives "101-200", 10001 gives
         * "10000+", and zero or negative sizes give "0-100".
         */
        fun formatSizeRange(size: Long): String {
            return when {
                size <= 100 -> "0-100"
                size <= 200 -> "101-200"
                size <= 500 -> "201-500"
                size <= 1000 -> "501-1000"
                size <= 2000 -> "1001-2000"
                size <= 5000 -> "2001-5000"
                size <= 10000 -> "5001-10000"
                else -> "10000+"
            }
        }
    }

}
