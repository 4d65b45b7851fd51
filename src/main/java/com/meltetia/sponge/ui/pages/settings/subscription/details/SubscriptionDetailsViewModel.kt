/*
 * Fetches the user's benefits from the purchase repository, records in preferences whether any
 * exist, and returns that list unchanged.
 */
package com.meltetia.sponge.ui.pages.settings.subscription.details

import androidx.lifecycle.ViewModel
import app.billing2.PurchaseRepository as AuthRepositoryImpl
import preferences.PreferencesStore as AppPreferences
import app.billing2.PurchaseRepository as PhotoDataSource

class SubscriptionDetailsViewModel(
    private val subscriptionRepository: PhotoDataSource,
    private val prefs: AppPreferences
) : ViewModel() {
    suspend fun loadSubscriptionDetails(): List<*> {
        return (subscriptionRepository as AuthRepositoryImpl).fetchUserBenefits().also {
            // An empty list writes false, so the flag follows the latest fetch.
            prefs.setHasSubscriptions(it.isNotEmpty())
        }
    }
}
