/*
 * Shows the connection-issue message on the restore activity, passing true as the third argument;
 * RestorePurchaseCoroutine calls this for unexpected exceptions.
 */
package restore

import com.meltetia.sponge.R
import com.meltetia.sponge.ui.pages.settings.subscription.restore.RestorePurchaseActivity
import np.NPFog

class ShowRestoreErrorCoroutine(private val activity: RestorePurchaseActivity) {
    suspend fun run() {
        activity.showMessage(
            activity.getString(R.string.Connection_issue),
            activity.getString(NPFog.d(2144046354)),
            true
        )
    }
}
