/*
 * Restores premium status by querying purchases through the billing repository and returning the
 * list it got.
 */
package com.meltetia.sponge.ui.pages.settings.subscription.restore

import androidx.lifecycle.ViewModel
import repository.AuthRepositoryImpl
import photos.PhotoDataSource
import prefs.AppPreferences

class RestorePurchaseViewModel(
    billing: AuthRepositoryImpl,
    val preferences: AppPreferences,
) : ViewModel() {

    val billing: PhotoDataSource = billing

    suspend fun restorePurchases(): List<*> {
        val purchases = (billing as AuthRepositoryImpl).queryPurchases()
        // Unlike purchase, this also writes false when no purchases come back, so a restore can
        // clear premium.
        preferences.setPremium(purchases.isNotEmpty())
        return purchases
    }
}
