/*
 * Holds the billing, preference and premium-status services for the restore screen. Both suspend
 * methods end by resetting the premium check.
 */
package restore

import androidx.lifecycle.ViewModel as c0_2
import app.billing.PremiumChecker
import app.billing2.PurchaseRepository
import billing.AcknowledgePurchase
import billing.BillingConnection
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import preferences.PreferencesStore

class RestorePurchaseViewModel(
    val billingRepository: PurchaseRepository,
    val subscriptionRepository: PurchaseRepository,
    val preferences: PreferencesStore,
    val playBillingService: BillingConnection,
    val premiumStatusService: PremiumChecker,
) : c0_2() {

    /**
     * Returns false and changes nothing when acknowledgement fails. On success it stores premium
     * as true before resetting the check.
     */
    suspend fun restorePurchases(purchase: Purchase): Boolean {
        // The acknowledgement runs on Dispatchers.IO, so callers may invoke this from the Main
        // dispatcher.
        val acknowledged = withContext(Dispatchers.IO) { AcknowledgePurchase(purchase, playBillingService).invoke() }
        if (!acknowledged) {
            return false
        }
        preferences.setPremium(true)
        premiumStatusService.resetPremiumCheck()
        return true
    }

    /**
     * Restores through the repository, then resets the premium check before running it again.
     */
    suspend fun refreshSubscription(restoredInapp: String, restoredSubscription: String) {
        billingRepository.restorePurchases(restoredInapp, restoredSubscription)
        premiumStatusService.resetPremiumCheck()
        premiumStatusService.checkPremium()
    }
}
