package subscription

import androidx.lifecycle.lifecycleScope
import app.subscription.purchase.CheckPurchaseCoroutine
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.meltetia.sponge.ui.pages.settings.subscription.purchase.PurchaseSubscriptionActivity
import kotlinx.coroutines.launch
import logging.Logger
import np.NPFog

/** Purchase updates of the purchase screen (kind 1): the purchase is checked (pending, bought or failed) and the answer shown. */
class BillingCallbacks(val target: Any, val kind: Int) : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        val activity = target as PurchaseSubscriptionActivity
        val purchase = purchases?.firstOrNull()
        if (billingResult.responseCode != BillingResponseCode.OK || purchase == null) {
            Logger.warn(billingResult.responseCode, billingResult.debugMessage)
            if (billingResult.responseCode != BillingResponseCode.USER_CANCELED) {
                activity.showError(activity.getString(NPFog.d(2144046185)), activity.getString(NPFog.d(2144046354)), null)
            }
            return
        }
        activity.lifecycleScope.launch { CheckPurchaseCoroutine(activity, purchase) }
    }
}
