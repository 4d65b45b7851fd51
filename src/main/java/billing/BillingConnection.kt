package billing

import A0.o_2
import analytics.AnalyticsLogger
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import logging.Logger

class BillingConnection(private val context: Context, val analytics: AnalyticsLogger) {
    val scope = Mutex()
    val client: s1.a_2 by lazy(o_2(this, 4))

    suspend fun ensureConnected() {
        if (client.E()) return
        scope.lock()
        try {
            if (client.E()) return
            try {
                withTimeout(20000) {
                    ConnectionAwaiter(this@BillingConnection).invoke()
                }
            } catch (e: TimeoutCancellationException) {
                Logger.log()
                throw BillingException(2, "Timed out connecting to Play Billing", "ensureConnected")
            }
        } finally {
            scope.unlock()
        }
    }

    suspend fun hasPurchases(): Boolean {
        val purchases = withContext(Dispatchers.IO) { QueryPurchases(this@BillingConnection).invoke() }
        return purchases.isNotEmpty()
    }
}
