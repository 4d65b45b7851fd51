package billing

import com.google.android.gms.internal.play_billing.zzca
import com.google.android.gms.internal.play_billing.zzjs
import kotlinx.coroutines.CompletableDeferred
import logging.Logger
import s1.i_2

class QueryPurchases(private val connection: BillingConnection) {
    suspend operator fun invoke(): List<i_2> {
        connection.ensureConnected()
        val client = connection.client
        val payload = CompletableDeferred<s1.j>().also { deferred ->
            val listener = h3.b_2(0)
            listener.a = deferred
            // When the query cannot be scheduled, the listener gets the client's error result instead.
            if (s1.a_2.f(s1.o_2(client, listener, "inapp"), 30000L, B1.c_2(client, listener, 25, false), client.g(), client.e()) == null) {
                val error = client.j()
                client.s(9, zzjs.MISSING_RESULT_FROM_EXECUTE_ASYNC, error)
                listener.b(error, zzca.zzk())
            }
        }.await()
        val code = payload.a.a
        if (code != 0) {
            Logger.d(code, payload.a.c)
            val exception = BillingException(code, payload.a.c, "queryOwnedPurchases")
            if (a.a_2.A(code)) connection.analytics.logException(exception)
            throw exception
        }
        return payload.b.filter { it.b() == 1 }
    }
}
