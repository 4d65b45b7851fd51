/*
 * Shows the error message used when the purchase query returns a non-OK response, with
 * closeActivity true.
 */
package restore

import com.meltetia.sponge.ui.pages.settings.subscription.restore.RestorePurchaseActivity

import np.NPFog

fun RestorePurchaseActivity.ShowQueryFailedAlert() {
    showMessage(
        errorTitle = getString(2131951775),
        errorMessage = getString(NPFog.d(2_144_046_354)),
        closeActivity = true,
    )
}
