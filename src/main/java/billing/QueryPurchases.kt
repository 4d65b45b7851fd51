/*
 * Returns owned in-app purchases after ensuring a connection. A non-zero response code is logged,
 * optionally reported, and thrown as BillingException.
 */
package billing

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.queryPurchasesAsync
import common.BillingResponseCodes
import logging.Logger

class QueryPurchases(private val connection: BillingConnection) {
    suspend operator fun invoke(): List<Purchase> {
        connection.ensureConnected()
        val client = connection.client
        // Only the "inapp" product type is queried, so subscriptions are never included.
        val payload = client.queryPurchasesAsync("inapp")
        val code = payload.billingResult.responseCode
        if (code != 0) {
            Logger.d(code, payload.billingResult.debugMessage)
            val exception = BillingException(code, payload.billingResult.debugMessage, "queryOwnedPurchases")
            if (BillingResponseCodes.shouldReport(code)) connection.analytics.logException(exception)
            throw exception
        }
        // Purchases whose purchaseState is not 1 are dropped. An empty list is a valid result.
        return payload.purchasesList.filter { it.purchaseState == 1 }
    }
}
