/*
 * Fills the completed-sessions screen by pulling sessions with COMPLETE status from the repository
 * held by the fragment's view model. Each session becomes a SessionItem whose title depends on its
 * cleaning type. Then, on the main thread, the list is either handed to the adapter or the empty
 * view is revealed, and the loading shimmer is hidden in both outcomes. Only the view updates
 * switch threads; fetching and mapping run on the caller's dispatcher.
 */
package app.lifecycle.bindings

import app.sessions.SessionStore
import app.util.gone
import app.util.visible
import com.meltetia.sponge.R
import com.meltetia.sponge.ui.pages.sessions.completed.CompletedSessionsViewModel
import com.meltetia.sponge.ui.pages.sessions.completed.CompletedSessionsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import entities.Session
import sessions.CleaningType
import sessions.SessionStatus
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

suspend fun CompletedSessionsFragment.loadSessions() {

    // Access the repository
    val repo: SessionStore = (viewModelLazy.value as CompletedSessionsViewModel).sessionRepository

    // Fetch completed sessions
    val completedSessionList: List<Session> = with(repo) { getSessionsByStatus(SessionStatus.COMPLETE) }

    // Map the sessions to SessionItem objects for display
    val sessionItems = completedSessionList.map { session ->
        val title = when (session.cleaningType) {
            CleaningType.MONTH_WISE -> {
                // Month-wise sessions must carry both month and year. A null in either throws
                // NullPointerException and aborts the whole load.
                val month = session.month!!
                val year = session.year!!
                // The day is set to 1 before the month so that a current day of 31 cannot roll a
                // shorter month forward. The month is zero-based as Calendar expects, so 0 formats
                // as January in an English locale.
                val monthName = java.text.SimpleDateFormat("MMMM", Locale.getDefault()).format(Calendar.getInstance().apply {
                    set(Calendar.DAY_OF_MONTH, 1)
                    set(Calendar.MONTH, month)
                }.time)
                "$monthName $year"
            }

            CleaningType.ALBUM_WISE -> session.bucketDisplayName!!
            // A missing media category falls back to the categorized images label without calling
            // the formatter.
            CleaningType.MEDIA_TYPE_WISE -> session.mediaCategory?.let { com.bumptech.glide.d_2.e(it,
                requireContext()
            ) } ?: getString(R.string.categorized_images)

            CleaningType.RANDOM -> getString(R.string.trash)
        }
        // keepCount is converted to Long first so the three counts add as Long; for example, 3
        // kept, 2 moved and 5 deleted give 10. The size field reflects deleted bytes only.
        SessionItem(
            id = session.id,
            middleTitle = title,
            updatedAt = session.updatedAt,
            fileCount = session.keepCount.toLong() + session.moveCount + session.deleteCount,
            sizeBytes = session.deleteSize,
            deletedItemCount = session.deleteCount,
            mediaType = session.cleaningType
        )
    }

    withContext(Dispatchers.Main) {
        // With no sessions, the list stays hidden and the adapter keeps whatever it already held.
        if (sessionItems.isNotEmpty()) {
            adapter.submitList(sessionItems)
            binding.recyclerView.visible()
        } else {
            binding.itemMain.visible()
        }
        binding.shimmer.gone()
    }
}
