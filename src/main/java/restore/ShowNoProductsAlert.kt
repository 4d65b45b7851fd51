/*
 * Shows the error message for a restored purchase that lists no products, passing closeActivity as
 * true.
 */
package restore

import com.meltetia.sponge.ui.pages.settings.subscription.restore.RestorePurchaseActivity

import np.NPFog

fun RestorePurchaseActivity.ShowNoProductsAlert() {
    showMessage(
        errorTitle = getString(2131951775),
        errorMessage = getString(NPFog.d(2_144_046_354)),
        closeActivity = true,
    )
}
