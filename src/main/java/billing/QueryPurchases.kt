package billing

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.QueryPurchasesParams
import common.BillingResponseCodes
import kotlinx.coroutines.CompletableDeferred
import logging.Logger

class QueryPurchases(private val connection: BillingConnection) {
    suspend operator fun invoke(): List<Purchase> {
        connection.ensureConnected()
        val client = connection.client
        val payload = CompletableDeferred<PurchasesResult>().also { deferred ->
            val listener = PurchasesResponseListener { result, purchases -> deferred.complete(PurchasesResult(result, purchases)) }
            client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(), listener)
        }.await()
        val code = payload.billingResult.responseCode
        if (code != 0) {
            Logger.d(code, payload.billingResult.debugMessage)
            val exception = BillingException(code, payload.billingResult.debugMessage, "queryOwnedPurchases")
            if (BillingResponseCodes.shouldReport(code)) connection.analytics.logException(exception)
            throw exception
        }
        return payload.purchasesList.filter { it.purchaseState == 1 }
    }
}
