/*
 * Shows the generic restore-failure message, used after a failed billing setup or an exception
 * during the purchase query.
 */
package restore

import com.meltetia.sponge.ui.pages.settings.subscription.restore.RestorePurchaseActivity

import np.NPFog

fun RestorePurchaseActivity.ShowRestoreFailedAlert() {
    showMessage(
        errorTitle = getString(2131951775),
        errorMessage = getString(NPFog.d(2_144_046_354)),
        closeActivity = true,
    )
}
