/*
 * Shows a message that no purchase was found; unlike the other alerts, it passes closeActivity as
 * false.
 */
package restore

import com.meltetia.sponge.ui.pages.settings.subscription.restore.RestorePurchaseActivity

import np.NPFog

fun RestorePurchaseActivity.ShowRestoreNothingFoundAlert() {
    showMessage(
        errorTitle = getString(2131951976),
        errorMessage = getString(NPFog.d(2_144_046_495)),
        closeActivity = false,
    )
}
