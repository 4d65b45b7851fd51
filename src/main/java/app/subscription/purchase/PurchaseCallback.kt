package app.subscription.purchase

import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.Purchase
import com.meltetia.sponge.ui.pages.settings.subscription.purchase.PurchaseSubscriptionActivity
import kotlinx.coroutines.launch

/** The retry button of the sheet shown when a bought [purchase] could not be handled (kind 0) or failed (kind 1): it is checked again. */
class PurchaseCallback(
    private val activity: PurchaseSubscriptionActivity,
    private val purchase: Purchase,
    private val kind: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(payload: Any?, dialog: Any?): Any? = activity.lifecycleScope.launch { CheckPurchaseCoroutine(activity, purchase) }
}
