/*
 * Shows the message for a billing connection lost after all retries, passing closeActivity as
 * true.
 */
package restore

import com.meltetia.sponge.ui.pages.settings.subscription.restore.RestorePurchaseActivity

import np.NPFog

fun RestorePurchaseActivity.ShowRestoreDisconnectedAlert() {
    showMessage(
        errorTitle = getString(2131952160),
        errorMessage = getString(NPFog.d(2_144_046_825)),
        closeActivity = true,
    )
}
