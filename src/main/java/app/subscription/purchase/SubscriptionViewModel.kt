package app.subscription.purchase

import androidx.lifecycle.ViewModel
import app.valvolix.ValvoLixManager
import app.billing.PremiumChecker
import app.billing2.PurchaseRepository
import preferences.PreferencesStore
import billing.AcknowledgePurchase
import billing.BillingConnection
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.meltetia.sponge.ui.pages.settings.subscription.purchase.PurchaseSubscriptionActivity
import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SubscriptionViewModel(
val localRepository: PurchaseRepository,
private val remoteRempository: PurchaseRepository,
private val preferences: PreferencesStore,
val valvoLixManager: ValvoLixManager,
private val playBillingService: BillingConnection,
val premiumStatusService: PremiumChecker,
) : ViewModel() {

/**
 * Acknowledges a purchase through the billing service and marks the user as premium.
 * 
 * @param purchase The completed purchase
 * @return True if the purchase was successfully handled, false otherwise
 */
suspend fun handlePurchase(purchase: Purchase): Boolean {
    // Step 1: Acknowledge the purchase
    val acknowledged = withContext(Dispatchers.IO) {
        AcknowledgePurchase(purchase, playBillingService).invoke()
    }
    if (!acknowledged) {
        return false
    }
    
    // Step 2: Mark the user as premium in preferences
    preferences.setPremium(true)
    
    // Step 3: Reset the premium status check
premiumStatusService.resetPremiumCheck()
    
    return true
}

/**
 * Passes the purchase token and product id to the repository and refreshes
 * the premium status. Failures are logged and otherwise ignored.
 * 
 * @param purchaseToken The purchase token
 * @param productId The product ID
 */
    suspend fun acknowledgePurchase(
            purchaseToken: String,
            productId: String
    ) {
    try {
            localRepository.updatePurchase(purchaseToken, productId)

        // Reset the premium status check
premiumStatusService.resetPremiumCheck()

        // Check the premium status again
premiumStatusService.checkPremium()
    } catch (exception: Exception) {
    Logger.error()
    }
}

/**
 * Verifies a purchase.
 * 
 * @param purchase The purchase to verify
 * @param productId The product id
 * @return False if the purchase could not be acknowledged, true otherwise
 */
    suspend fun verifyPurchase(
            purchase: Purchase,
            productId: String
    ): Boolean {
        // Step 0: A pending purchase is only passed on, not acknowledged
        if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            acknowledgePurchase(purchase.purchaseToken, productId)
            return true
        }
    
        // Step 1: Handle the purchase (acknowledge first, then store)
    if (!handlePurchase(purchase)) {
        return false
    }
    
        // Step 2: Pass the purchase on to the repository
    acknowledgePurchase(purchase.purchaseToken, productId)
    
    return true
}

    /** Opens Play's purchase sheet for [product] with the chosen [offerToken]; the outcome reaches the screen's purchases listener. */
    suspend fun purchase(activity: PurchaseSubscriptionActivity, product: ProductDetails, offerToken: String) =
        launchBillingFlow(activity, product, offerToken)

    /** Opens Play's purchase sheet for [trial] (a one-time product, so no offer is chosen). */
    suspend fun load(activity: PurchaseSubscriptionActivity, trial: ProductDetails) = launchBillingFlow(activity, trial, null)

    private suspend fun launchBillingFlow(activity: PurchaseSubscriptionActivity, product: ProductDetails, offerToken: String?) {
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product)
            .apply { if (offerToken != null) setOfferToken(offerToken) }.build()
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams)).build()
        val result = withContext(Dispatchers.Main) { activity.billingClient.launchBillingFlow(activity, params) }
        if (result.responseCode != BillingClient.BillingResponseCode.OK) withContext(Dispatchers.Main) {
            Logger.log(result.responseCode, result.debugMessage)
            activity.showDialog(activity.getString(2131951775), activity.getString(2131952100), DialogActionListener(activity, 1))
        }
    }
}
