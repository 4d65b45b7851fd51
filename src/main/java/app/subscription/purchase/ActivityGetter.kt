/*
 * Wraps a PurchaseSubscriptionActivity as a no-argument function: index 0 and index 1 each pick
 * one fixed accessor, and any other index falls through to the third.
 */
package app.subscription.purchase

import com.meltetia.sponge.ui.pages.settings.subscription.purchase.PurchaseSubscriptionActivity

// Selects which activity accessor to call by index
class ActivityGetter(private val activity: PurchaseSubscriptionActivity, private val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            0 -> activity.d()
            1 -> activity.g()
            else -> activity.e()
        }
    }
}
