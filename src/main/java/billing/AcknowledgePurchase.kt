package billing

import D7.u_2
import app.billing2.PurchaseRepository
import kotlinx.coroutines.CompletableDeferred
import logging.Logger
import s1.i_2

class AcknowledgePurchase(
    private val purchase: i_2,
    private val connection: BillingConnection,
) {
    suspend operator fun invoke(): Boolean {
        if (purchase.c.optBoolean("acknowledged", true)) return true
        connection.ensureConnected()
        val params = u_2()
        params.b = purchase.c() ?: throw IllegalArgumentException("Purchase token must be set")
        val result = CompletableDeferred<s1.e_2>().also { deferred ->
            connection.client.a(params, PurchaseRepository(11).also { it.value = deferred })
        }.await()
        val code = result.a
        val ok = code == 0
        if (!ok) {
            Logger.d(code, result.c)
            if (a.a_2.A(code)) connection.analytics.logException(BillingException(code, result.c, "acknowledgePurchase"))
        }
        return ok
    }
}
