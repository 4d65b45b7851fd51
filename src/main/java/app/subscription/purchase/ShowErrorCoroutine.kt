package app.subscription.purchase

import com.meltetia.sponge.ui.pages.settings.subscription.purchase.PurchaseSubscriptionActivity
import np.NPFog

/**
 * Shows a message to the user; used when a purchase is still pending.
 */
fun ShowErrorCoroutine(activity: PurchaseSubscriptionActivity) {
        activity.showMessage(
                activity.getString(2131952003),
                activity.getString(NPFog.d(2144046437))
        )
}
