/*
 * Shows a message titled with the Subscription string on the purchase activity;
 * PurchaseCheckCoroutine calls this on Main.
 */
package app.subscription.purchase

import com.meltetia.sponge.R
import com.meltetia.sponge.ui.pages.settings.subscription.purchase.PurchaseSubscriptionActivity
import np.NPFog

class ShowPurchaseErrorCoroutine(private val activity: PurchaseSubscriptionActivity) {
    suspend fun run() {
        activity.showMessage(
            activity.getString(R.string.Subscription),
            activity.getString(NPFog.d(2144046298))
        )
    }
}
