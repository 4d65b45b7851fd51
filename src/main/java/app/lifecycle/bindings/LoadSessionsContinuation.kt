package app.lifecycle.bindings

import com.meltetia.sponge.R
import com.meltetia.sponge.ui.pages.sessions.completed.CompletedSessionsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

private suspend fun CompletedSessionsFragment.loadSessions() {

    // Access the repository
    val repo: SessionRepository = viewModel.value.repo

    // Fetch completed sessions
    val reviewingSessions: List<Session> = with(repo) { getSessionsByStatus(SessionStatus.COMPLETE) }

    // Map the sessions to SessionItem objects for display
    val sessionItems = reviewingSessions.map { session ->
        val title = when (session.cleaningType) {
            CleaningType.MONTHLY_REVIEW -> {
                val month = session.month!!
                val year = session.year!!
                val monthName = java.text.SimpleDateFormat("MMMM", Locale.getDefault()).format(Calendar.getInstance().apply {
                    set(Calendar.MONTH, month)
                }.time)
                "$monthName $year"
            }

            CleaningType.ALBUM_CLEANUP -> session.name!!
            CleaningType.CATEGORIZE_IMAGES -> session.category?.toName(
                requireContext()
            ) ?: getString(R.string.categorized_images)

            CleaningType.DELETE_IMAGES -> getString(R.string.trash)
        }
        SessionItem(
            id = session.id,
            title = title,
            startedAt = session.startedAt,
            total = session.imageCount.toLong() + session.extra + session.reviewed,
            durationMs = session.durationMs,
            reviewed = session.reviewed,
            cleaningType = session.cleaningType
        )
    }

    withContext(Dispatchers.Main) {
        if (sessionItems.isNotEmpty()) {
            adapter.submitList(sessionItems)
            binding.recyclerView.visible()
        } else {
            binding.emptyState.visible()
        }
        binding.shimmer.gone()
    }
}
