/*
 * Shows the subscription-restored message on the restore activity, passing true as well;
 * RestorePurchaseCoroutine calls this when a RestoreException is caught.
 */
package restore

import com.meltetia.sponge.R
import com.meltetia.sponge.ui.pages.settings.subscription.restore.RestorePurchaseActivity
import np.NPFog

class ShowRestoreSuccessCoroutine(private val activity: RestorePurchaseActivity) {
    suspend fun run() {
        activity.showMessage(
            activity.getString(R.string.Subscription_restored),
            activity.getString(NPFog.d(2144046825)),
            true
        )
    }
}
