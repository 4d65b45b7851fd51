/*
 * Runs handleMoveResult first, then logs a user_interaction event whose source is
 * media_moved_to_album.
 */
package app.playlist

import androidx.core.os.bundleOf
import com.meltetia.sponge.ui.pages.action.move.FinalMoveFragment

internal suspend fun FinalMoveFragment.logMoveAnalytics() {
        handleMoveResult()
        val parameters = "source" to "media_moved_to_album"
        analytics.logEvent(bundleOf(parameters), "user_interaction")
    }
