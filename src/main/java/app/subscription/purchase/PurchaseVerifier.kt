package app.subscription.purchase

import com.android.billingclient.api.Purchase
import com.meltetia.sponge.ui.pages.settings.subscription.purchase.PurchaseSubscriptionActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Verifies a subscription purchase through the view model and handles the result.
 * 
 * On failure the exception is reported and the retry handling is shown.
 * 
 * @param activity The PurchaseSubscriptionActivity instance
 * @param purchase The purchase to verify
 * @param productId The product id for the purchase
 */
suspend fun PurchaseVerifier(
        activity: PurchaseSubscriptionActivity,
        purchase: Purchase,
        productId: String
) {
    try {
        withContext(Dispatchers.Main) { 
        refreshSubscriptionStatus(activity) 
    }
    val viewModel = activity.getViewModel()

        // Verify the purchase through the view model
        val success = viewModel.verifyPurchase(purchase, productId)

withContext(Dispatchers.Main) {
    continuationWrapper(success, purchase, activity, productId)
}
    } catch (exception: Exception) {
        U7.a_2.b()
        activity.getAnalytics().recordException(exception)
        withContext(Dispatchers.Main) { retryPurchase(activity, purchase, productId) }
    }
}
