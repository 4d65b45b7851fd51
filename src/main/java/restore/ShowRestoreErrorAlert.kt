/*
 * Shows a RestoreError as an alert with closeActivity true. The error's own message is used when
 * it is non-null, and a string resource otherwise.
 */
package restore

import com.meltetia.sponge.ui.pages.settings.subscription.restore.RestorePurchaseActivity

import errors.RestoreError

import np.NPFog

fun RestorePurchaseActivity.ShowRestoreErrorAlert(error: RestoreError) {
    showMessage(
        errorTitle = getString(2131951784),
        errorMessage = error.message ?: getString(NPFog.d(2_144_046_408)),
        closeActivity = true,
    )
}
