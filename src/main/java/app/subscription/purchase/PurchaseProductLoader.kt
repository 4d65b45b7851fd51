package app.subscription.purchase

import billing.AnalyticsEvent
import com.google.android.gms.internal.play_billing.zzca
import com.meltetia.sponge.ui.pages.settings.subscription.purchase.PurchaseSubscriptionActivity
import common.FragmentViewModelsKt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lists.CursorColumns
import logging.Logger
import productparams.ProductQueryParams
import productquery.ProductQueryBuilder

class PurchaseProductLoader(
    private val productId: String,
    private val activity: PurchaseSubscriptionActivity
) {

    // Queries Play Billing for the details of the in-app product productId
    suspend fun load() {
        try {
            val product = com.google.android.gms.common.internal.n_2().apply {
                a = productId
                b = "inapp"
            }.a()
            val query = ProductQueryBuilder(0).apply {
                setProductList(CursorColumns.listOf(product))
            }
            if (query.productList as zzca<*>? == null) {
                throw IllegalArgumentException("Product list must be set to a non empty list.")
            }
            val productQueryParams = ProductQueryParams().apply {
                productList = query.productList as zzca<*>
            }
            val result = withContext(Dispatchers.IO) {
                QueryProductDetailsCoroutine(activity, productQueryParams).run()
            }
            val list = result.productDetailsList
            val responseCode = result.billingResult.responseCode
            val debugMessage = result.billingResult.debugMessage
            if (responseCode == 0) {
                if (!list.isNullOrEmpty()) {
                    Logger.info(list.toString())
                    withContext(Dispatchers.Main) { ShowProductsCoroutine(activity, list).run() }
                } else {
                    activity.getAnalytics().report(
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
                if (FragmentViewModelsKt.isReportable(responseCode)) {
                    activity.getAnalytics().report(AnalyticsEvent(responseCode, debugMessage, "PurchaseSubscription.queryProductDetails"))
                }
                withContext(Dispatchers.Main) { ShowPurchaseErrorDialog(activity).run() }
            }
        } catch (e: Exception) {
            Logger.error()
            activity.getAnalytics().report(e)
            withContext(Dispatchers.Main) { ShowPurchaseCancelDialog(activity).run() }
        }
    }
}
