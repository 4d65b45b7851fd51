/*
 * Asks Play Billing for one in-app product's details and routes the outcome to a dialog on the
 * Main dispatcher. Analytics gets an exception on three paths: an OK response with no products, a
 * failing code that BillingResponseCodes allows to be reported, and any thrown exception. The
 * billing call runs on Dispatchers.IO, and every UI step switches back to Main.
 */
package app.subscription.purchase

import billing.BillingException as AnalyticsEvent
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import com.meltetia.sponge.ui.pages.settings.subscription.purchase.PurchaseSubscriptionActivity
import common.BillingResponseCodes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

class PurchaseProductLoader(
    private val productId: String,
    private val activity: PurchaseSubscriptionActivity
) {

    // Queries Play Billing for the details of the in-app product productId
    suspend fun load() {
        try {
            // The type "inapp" limits the query to one-time products, so a subscription id would
            // come back with no details.
            val product = QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType("inapp").build()
            val productQueryParams = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
            val result = withContext(Dispatchers.IO) {
                activity.billingClient.queryProductDetails(productQueryParams)
            }
            val list = result.productDetailsList
            val responseCode = result.billingResult.responseCode
            val debugMessage = result.billingResult.debugMessage
            // Code 0 is the Play Billing OK response, so every other code takes the error branch.
            if (responseCode == 0) {
                if (!list.isNullOrEmpty()) {
                    Logger.info(list.toString())
                    withContext(Dispatchers.Main) { ShowProductsCoroutine(activity, list) }
                } else {
                    // An OK result with a null or empty list is logged with its product id,
                    // because the response code alone looks like success.
                    activity.analyticsLogger().logException(
                        AnalyticsEvent(
                            responseCode,
                            "queryProductDetails OK with empty list for productId=$productId",
                            "PurchaseSubscription.queryProductDetails"
                        )
                    )
                    withContext(Dispatchers.Main) { ShowPurchaseFailedDialog(activity).run() }
                }
            } else {
                Logger.debug(responseCode, debugMessage)
                // Failing codes are always logged locally, but only codes that shouldReport
                // accepts go to analytics.
                if (BillingResponseCodes.shouldReport(responseCode)) {
                    activity.analyticsLogger().logException(AnalyticsEvent(responseCode, debugMessage, "PurchaseSubscription.queryProductDetails"))
                }
                withContext(Dispatchers.Main) { ShowPurchaseErrorDialog(activity).run() }
            }
        } catch (e: Exception) {
            Logger.error()
            activity.analyticsLogger().logException(e)
            withContext(Dispatchers.Main) { ShowPurchaseCancelDialog(activity).run() }
        }
    }
}
