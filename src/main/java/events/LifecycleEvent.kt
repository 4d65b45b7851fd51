package events

import androidx.lifecycle.lifecycleScope
import app.subscription.purchase.PurchaseProductLoader
import app.subscription.purchase.ShowPurchaseErrorDialog
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.meltetia.sponge.ui.pages.settings.subscription.purchase.PurchaseSubscriptionActivity
import kotlinx.coroutines.launch
import logging.Logger

/**
 * One connection attempt of the purchase screen's billing client, for [productId]: once connected its details
 * are loaded. [retryCount] reconnects have been made before this one, at most [maxRetries].
 */
class LifecycleEvent(
    private val activity: PurchaseSubscriptionActivity,
    private val retryCount: Int,
    private val maxRetries: Int,
    private val productId: String
) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode != BillingResponseCode.OK) {
            Logger.warn(billingResult.responseCode, billingResult.debugMessage)
            activity.runOnUiThread(ShowPurchaseErrorDialog(activity))
            return
        }
        activity.lifecycleScope.launch { PurchaseProductLoader(productId, activity).load() }
    }

    override fun onBillingServiceDisconnected() {
        Logger.debug(retryCount)
        if (retryCount < maxRetries) {
            activity.billingClient.startConnection(LifecycleEvent(activity, retryCount + 1, maxRetries, productId))
        } else {
            activity.runOnUiThread(ShowPurchaseErrorDialog(activity))
        }
    }
}
