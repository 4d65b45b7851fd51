package com.meltetia.sponge.ui.pages.sessions.pending

import androidx.lifecycle.ViewModel
import c0.RecordComparator
import c8.AlbumRepository
import com.google.firebase.perf.metrics.AddTrace
import eb.CleanRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import qc.PendingSessionItem
import ra.CleanAction
import ra.CleanStatus
import ta.MediaKind
import ya.MatchPredicate

class PendingSessionsViewModel(private val albumRepository: AlbumRepository, private val sessionRepository: CleanRepository) :
    ViewModel() {

    /**
     * Builds the pending cleaning sessions with their progress.
     *
     * 1. Loads the stored clean records - status, action and session
     * 2. Loads the sessions, sorted
     * 3. Loads each session's media
     * 4. Matches each media against the stored records
     * 5. Returns the list of pending session items
     */
    @AddTrace(name = "pending_sessions_data_load_time")
    suspend fun loadPendingSessions(): List<PendingSessionItem> {
        /** 1. Loads the stored clean records - status, action and session */
        val storedMedia = sessionRepository.loadRecords()

        /** 2. Loads the sessions, sorted */
        val sessions = albumRepository.loadSessions().sortedWith(RecordComparator(15))

        val targetSessions = sessions.map { session ->
            /** 3. Loads each session's media */
            val sessionMedia = when (session.kind()) {
                MediaKind.MONTH -> w8.loadMonthMedia(sessionRepository, session.month!!, session.year!!)
                MediaKind.ALBUM -> w8.loadAlbumMedia(sessionRepository, session.albumName!!, session.albumId!!)
                MediaKind.RANDOM -> sessionRepository.loadMedia(false)
            }

            var totalTargets = 0f

            val remainingTargets = sessionMedia.fold(totalTargets) { remainingTargets, media ->
                /** 4. Matches each media against the stored records */

                val pos = e9.indexOfMatch(storedMedia, MatchPredicate(media, 10))
                val isOther = pos > -1 &&
                        storedMedia[pos].status != CleanStatus.PENDING && storedMedia[pos].action != CleanAction.SKIP
                val isTarget = pos > -1 &&
                        storedMedia[pos].status == CleanStatus.PENDING && storedMedia[pos].sessionId == session.id && storedMedia[pos].action != CleanAction.SKIP


                if (!isOther) totalTargets++
                if (isTarget) remainingTargets + 1 else remainingTargets
            }

            val subtitle = when (session.kind()) {
                MediaKind.MONTH -> SimpleDateFormat(
                    "MMMM",
                    Locale.getDefault()
                ).format(Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1); set(Calendar.MONTH, session.month!!) }.time) + " " + session.year!!

                MediaKind.ALBUM -> session.albumName!!
                MediaKind.RANDOM -> "Random"
            }

            PendingSessionItem(session.id, session.kind(), subtitle, session.startDate, session.endDate, if (totalTargets > 0f) remainingTargets / totalTargets * 100 else 0f)
        }

        /** 5. Returns the list of pending session items */
        return targetSessions
    }
}
