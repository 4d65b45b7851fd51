/*
 * Acknowledges one Play Billing purchase and returns whether it succeeded. A failure is logged and
 * possibly reported to analytics, but returns false instead of throwing.
 */
package billing

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import common.BillingResponseCodes
import kotlinx.coroutines.CompletableDeferred
import logging.Logger

class AcknowledgePurchase(
    private val purchase: Purchase,
    private val connection: BillingConnection,
) {
    suspend operator fun invoke(): Boolean {
        // A purchase that is already acknowledged returns true without connecting or sending a
        // request.
        if (purchase.isAcknowledged) return true
        connection.ensureConnected()
        val params = AcknowledgePurchaseParams.newBuilder()
        // A null token throws IllegalArgumentException before any request is sent.
        params.setPurchaseToken(purchase.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set"))
        // The listener completes the deferred, so await suspends until the client's callback
        // delivers the result.
        val result = CompletableDeferred<BillingResult>().also { deferred ->
            connection.client.acknowledgePurchase(params.build(), AcknowledgePurchaseResponseListener { deferred.complete(it) })
        }.await()
        val code = result.responseCode
        // Only response code 0 counts as success. Any other code yields false.
        val ok = code == 0
        if (!ok) {
            Logger.d(code, result.debugMessage)
            // Only codes that BillingResponseCodes.shouldReport accepts reach analytics. Other
            // codes are only logged.
            if (BillingResponseCodes.shouldReport(code)) connection.analytics.logException(BillingException(code, result.debugMessage, "acknowledgePurchase"))
        }
        return ok
    }
}
