package app.settings

import androidx.lifecycle.ViewModel
import app.billing2.PurchaseRepository
import app.notifications.NotificationSetup
import preferences.PreferencesStore

/**
 * Holds the four dependencies the settings screen reaches through it, such as preferences,
 * notification setup and the sign-in check, and keeps no state of its own.
 */
class SettingsViewModel(
    val prefs: PreferencesStore,
    val notificationSetup: NotificationSetup,
    val accountRepository: PurchaseRepository,
    val inAppReviewHelper: InAppReviewHelper,
) : ViewModel()
