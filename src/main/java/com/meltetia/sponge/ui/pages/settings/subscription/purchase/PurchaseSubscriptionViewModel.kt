/*
 * Turns subscription purchases into the stored premium flag in AppPreferences. Both methods reach
 * the billing repository by casting the billing field back to AuthRepositoryImpl, and they count
 * any non-empty purchase list as premium.
 */
package com.meltetia.sponge.ui.pages.settings.subscription.purchase

import androidx.lifecycle.ViewModel
import repository.AuthRepositoryImpl
import photos.PhotoDataSource
import albums.AlbumDataSource
import prefs.AppPreferences

class PurchaseSubscriptionViewModel(
    billing: AuthRepositoryImpl,
    purchases: AuthRepositoryImpl,
    val preferences: AppPreferences,
) : ViewModel() {

    val billing: PhotoDataSource = billing
    val purchases: AlbumDataSource = purchases

    suspend fun refreshPremium(): Boolean {
        // Premium means queryPurchases returned at least one entry, so an empty list stores and
        // returns false.
        val isActive = (billing as AuthRepositoryImpl).queryPurchases().isNotEmpty()

        preferences.setPremium(isActive)
        return isActive
    }

    suspend fun purchase(productId: String, offerToken: String) {
        (billing as AuthRepositoryImpl).purchaseSubscription(productId, offerToken)
        // Purchases are queried again after purchaseSubscription, and premium is only ever set to
        // true here, never cleared.
        val isActive = (billing as AuthRepositoryImpl).queryPurchases().isNotEmpty()

        if (isActive) {
            preferences.setPremium(true)
        }

        // Zero is written to "last_premium_check" after every purchase attempt, whether or not
        // premium was set.
        preferences.sharedPreferences.edit().putLong("last_premium_check", 0L).apply()
    }
}
