/*
 * Runs the pre-purchase checks in order, stopping at the first one that ends the flow. First it
 * checks age verification, then premium status, and only then loads the subscription products.
 * Each result other than a purchase is shown on the Main dispatcher, and a non-empty product list
 * hands off to the billing client connection.
 */
package app.subscription.purchase

import app.valvolix.AuthAgeStatus
import app.util.ValueHelpers
import com.meltetia.sponge.ui.pages.settings.subscription.purchase.PurchaseSubscriptionActivity
import events.LifecycleEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import np.NPFog

class PurchaseCheckCoroutine(private val activity: PurchaseSubscriptionActivity) {
    suspend fun run() {
        val ageState = activity.currentViewModel().valvoLixManager.verifyAge(activity)
        // Any status other than ALLOW stops here, so neither the premium check nor the product
        // lookup runs.
        if (ageState.status != AuthAgeStatus.ALLOW) {
            withContext(Dispatchers.Main) { ShowPurchaseResultError(activity, ageState).run() }
            return
        }
        if (activity.currentViewModel().premiumStatusService.checkPremium()) {
            withContext(Dispatchers.Main) { ShowPurchaseErrorCoroutine(activity).run() }
        } else {
            val products = PurchaseSubscriptionActivity.fetchSubscriptionState(activity)
            // A null result shows nothing, while an empty list shows a dialog, so null and empty
            // must stay distinct.
            if (products != null) {
                if (products.isEmpty()) {
                    val title = activity.getString(NPFog.d(2144046185))
                    activity.showDialog(title, ValueHelpers.getStringResource(title, "getString(...)", activity, 2131952100, "getString(...)"), DialogActionListener(activity, 13))
                } else {
                    // Only the first product is used, even when several are returned.
                    val productId = products[0].id
                    activity.billingClient.startConnection(LifecycleEvent(activity, 0, 2, productId))
                }
            }
            return
        }
    }
}
