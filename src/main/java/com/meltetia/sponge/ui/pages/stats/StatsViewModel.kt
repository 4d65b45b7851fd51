package com.meltetia.sponge.ui.pages.stats

import androidx.lifecycle.ViewModel
import app.mediastore.ImageSource
import app.review.db.MediaReviewRepository
import app.sessions.SessionStore
import app.stats.MonthlyRecap
import app.stats.StatsData
import app.stats.StatsEmpty
import app.stats.StatsError
import app.stats.StatsLoaded
import app.stats.StatsLoading
import app.stats.StatsProfile
import app.stats.StatsState
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import preferences.PreferencesStore
import sessions.SessionStatus

/** View model of the statistics screen: the figures of the completed sessions since the baseline date. */
class StatsViewModel(
    val settings: PreferencesStore,
    private val sessionRepository: SessionStore,
    private val reviewRepository: MediaReviewRepository,
) : ViewModel() {

    val state: Flow<StatsState> = flow {
        emit(StatsLoading)
        try {
            emit(loadStats()?.let { StatsLoaded(it) } ?: StatsEmpty)
        } catch (e: Exception) {
            emit(StatsError(e.message))
        }
    }

    private suspend fun loadStats(): StatsData? {
        val baseline = settings.sharedPreferences.getLong("stats_baseline_date", 0L)
        val sessions = sessionRepository.getSessionsByStatus(SessionStatus.COMPLETE)
            .filter { baseline <= 0L || it.updatedAt.after(Date(baseline)) }
        if (sessions.isEmpty()) return null
        val sessionIds = sessions.map { it.id }.toSet()
        val reviews = reviewRepository.getAllReviews().filter { it.sessionId in sessionIds }
        val reviewed = sessions.sumOf { (it.keepCount + it.deleteCount + it.skipCount + it.moveCount).toLong() }
        val deleted = sessions.sumOf { it.deleteCount.toLong() }
        // Months keep their first-seen order, so the earliest of equal months wins.
        val months = LinkedHashMap<Pair<Int, Int>, MonthlyRecap>()
        for (session in sessions) {
            val calendar = Calendar.getInstance().apply { time = session.updatedAt }
            val key = calendar.get(Calendar.MONTH) to calendar.get(Calendar.YEAR)
            val bucket = months[key]
            months[key] = MonthlyRecap(key.first, key.second, (bucket?.count ?: 0) + 1, (bucket?.bytesFreed ?: 0L) + session.deleteSize)
        }
        val percent = if (reviewed > 0L) (deleted.toDouble() / reviewed * 100).toInt() else 0
        return StatsData(
            bytesFreed = sessions.sumOf { it.deleteSize },
            reviewSeconds = sessions.sumOf { it.timeSpent },
            itemsReviewed = reviewed,
            photos = reviews.count { it.mediaType == ImageSource.IMAGE }.toLong(),
            videos = reviews.count { it.mediaType == ImageSource.VIDEO }.toLong(),
            audio = 0L,
            files = 0L,
            profile = profileFor(percent, reviewed),
            recap = months.values.maxByOrNull { it.bytesFreed }
        )
    }

    private fun profileFor(percent: Int, reviewed: Long): StatsProfile = when {
        reviewed == 0L -> StatsProfile("Getting Started", "Complete your first cleaning session to see your style.", 0)
        percent >= 60 -> StatsProfile("Decisive Cleaner", "You let go of $percent% of what you review. Quick decisions keep your gallery light.", percent)
        percent >= 40 -> StatsProfile("Balanced Reviewer", "You carefully consider each item. $percent% of reviewed items are cleaned.", percent)
        percent >= 20 -> StatsProfile("Thoughtful Keeper", "You prefer to keep memories. Only $percent% of items are cleaned.", percent)
        else -> StatsProfile("Memory Guardian", "You treasure your photos. Just $percent% of reviewed items are removed.", percent)
    }
}
