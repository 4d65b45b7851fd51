/*
 * Reads counts from the view model, switches to the main thread to show either the item total or
 * the completion percent, then logs an analytics event for each checkpoint the percent has reached
 * beyond the mark stored in shared preferences.
 */
package app.cleanup

import androidx.core.os.bundleOf
import com.meltetia.sponge.ui.pages.home.HomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Shows the completion percent (or the item count when nothing is done yet)
// and logs each newly reached review checkpoint once.
suspend fun CheckpointEventPublisher(fragment: HomeFragment) {
    val completedCount = fragment.getViewModel().countCompletedItems()
    // With nothing completed, the total is shown and no checkpoint is checked.
    if (completedCount <= 0) {
        val total = fragment.getViewModel().countItems()
        withContext(Dispatchers.Main) {
            CountTextUpdater(fragment, total)
        }
        return
    }

    val percentage = fragment.getViewModel().computeCompletionPercent()
    withContext(Dispatchers.Main) {
        ProgressTextUpdater(fragment, percentage)
    }

    val checkpoints: List<Int> = listOf(20, 50, 75, 90, 100)
    if (percentage < checkpoints.first()) {
        return
    }

    val lastReportedMark = fragment.preferences.sharedPreferences.getInt("checkpoint_event_publish_mark", 0)
    if (lastReportedMark >= checkpoints.last()) {
        return
    }

    for (mark in checkpoints) {
        // Example: stored 50 and percent 80 skip 20 and 50, log and store 75, then break at 90.
        if (lastReportedMark + 1 <= mark) {
            if (mark <= percentage) {
                fragment.getAnalytics().logEvent(
                    bundleOf(
                        "count" to mark,
                    ),
                    "device_review_checkpoint",
                )
                // Storing each mark right after its event lets later calls resume past it.
                fragment.preferences.sharedPreferences.edit().putInt("checkpoint_event_publish_mark", mark).apply()
            } else if (mark > percentage) {
                break
            }
        }
    }
}
