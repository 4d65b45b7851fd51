package purchases

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import logging.Logger

/** Purchase updates of the restore screen's billing client; that screen launches no purchase flow, so they are only logged. */
class PurchaseListener(val activity: Any, val kind: Int) : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        Logger.debug(kind, billingResult.responseCode, purchases)
    }
}
