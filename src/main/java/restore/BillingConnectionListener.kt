/*
 * Handles the billing client's connection callbacks for the restore screen. When the connection
 * drops, it reconnects by starting a new connection with a fresh listener whose counter is one
 * higher. When setup finishes, it either shows a failure message on the UI thread or launches the
 * purchase query coroutine in the activity's lifecycle scope. preQuery is passed unchanged to
 * every retry and to the coroutine.
 */
package restore

import androidx.lifecycle.lifecycleScope

import billing.BillingException as BillingError
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.meltetia.sponge.ui.pages.settings.subscription.restore.RestorePurchaseActivity
import common.BillingResponseCodes
import logging.Logger

import kotlinx.coroutines.launch

class BillingConnectionListener(
    private val activity: RestorePurchaseActivity,
    private val preQuery: Boolean,
    private val retryCount: Int
) : BillingClientStateListener {

    override fun onBillingServiceDisconnected() {
        Logger.debug(retryCount)
        // Starting from 0, disconnects at counts 0 and 1 reconnect, and the third disconnect
        // (count 2) shows the disconnected message instead.
        if (retryCount < 2) {
            val listener = BillingConnectionListener(activity, preQuery, retryCount + 1)
            activity.billingClient.startConnection(listener)
        } else {
            activity.runOnUiThread(ShowRestoreMessageRunnable(activity, 1)) // Disconnected
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode

        if (responseCode != BillingResponseCode.OK) {
            Logger.warn(responseCode, billingResult.debugMessage)
            // Every non-OK setup shows the failure message, but only codes that shouldReport
            // accepts are also logged to analytics.
            if (BillingResponseCodes.shouldReport(responseCode)) {
                val playError = BillingError(
                    responseCode,
                    billingResult.debugMessage,
                    "RestorePurchase.onBillingSetupFinished"
                )
                activity.analytics.logException(playError)
            }

            activity.runOnUiThread(ShowRestoreMessageRunnable(activity, 0)) // Restore Failed
            return
        }

        // lifecycleScope ties the query to the activity, so it is cancelled if the activity is
        // destroyed.
        activity.lifecycleScope.launch {
            activity.RestorePurchaseCoroutine(preQuery = preQuery)
        }
    }
}
