/*
 * Wraps the choice of alert in a Runnable, so billing callbacks can hand it to runOnUiThread.
 */
package restore

import com.meltetia.sponge.ui.pages.settings.subscription.restore.RestorePurchaseActivity

class ShowRestoreMessageRunnable(
    private val activity: RestorePurchaseActivity,
    private val messageType: Int // 0 = Restore Failed, otherwise Disconnected
) : Runnable {
    override fun run() {
        // Only 0 selects the failure alert; 1 or any other value shows the disconnected alert.
        when (messageType) {
            0 -> activity.ShowRestoreFailedAlert()
            else -> activity.ShowRestoreDisconnectedAlert()
        }
    }
}
