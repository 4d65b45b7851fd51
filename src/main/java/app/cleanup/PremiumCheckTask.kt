/*
 * Skips the premium check when the stored last-check time falls within the past day; exceptions
 * from the check are reported and not rethrown.
 */
package app.cleanup

import java.util.Date
import logging.Logger as ErrorReporter

// Re-checks the premium status at most once a day
internal suspend fun PremiumCheckTask(viewModel: CleanupViewModel) {
    val lastCheck = viewModel.preferences.sharedPreferences.getLong("last_premium_check", 0L)
    val now = Date().time
    val dayMs = 86400000L
    // A missing value reads as 0, so the check runs.
    if (lastCheck > now - dayMs) {
        return
    }
    try {
        viewModel.premiumStatusService.checkPremium()
    } catch (e: Exception) {
        ErrorReporter.report()
    }
}
