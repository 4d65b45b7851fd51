package app.subscription.purchase

import app.valvolix.AgeSignal
import app.util.ValueHelpers
import com.meltetia.sponge.ui.pages.settings.subscription.purchase.PurchaseSubscriptionActivity
import events.LifecycleEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import np.NPFog

class PurchaseCheckCoroutine(private val activity: PurchaseSubscriptionActivity) {
    suspend fun run() {
        val ageState = activity.getViewModel().ageSignalService.requestAgeState(activity)
        if (ageState.signal != AgeSignal.ALLOW) {
            withContext(Dispatchers.Main) { FirstPageContinuation(activity, ageState).run() }
            return
        }
        if (activity.getViewModel().premiumStatusService.checkPremium()) {
            withContext(Dispatchers.Main) { ShowPurchaseErrorCoroutine(activity).run() }
        } else {
            val products = PurchaseSubscriptionActivity.fetchProducts(activity)
            if (products != null) {
                if (products.isEmpty()) {
                    val title = activity.getString(NPFog.d(2144046185))
                    activity.showDialog(title, ValueHelpers.getStringChecked(title, "getString(...)", activity, 2131952100, "getString(...)"), DialogActionListener(activity, 13))
                } else {
                    val productId = products[0].id
                    activity.billingClient.connect(LifecycleEvent(activity, 0, 2, productId))
                }
            }
            return
        }
    }
}
