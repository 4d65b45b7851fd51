/*
 * Holds one lazily built BillingClient and connects it on demand. The billing actions call
 * ensureConnected before each request. A Mutex makes concurrent callers wait on a single
 * connection attempt.
 */
package billing

import analytics.AnalyticsLogger
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import logging.Logger

class BillingConnection(private val context: Context, val analytics: AnalyticsLogger) {
    /**
     * This mutex guards connection attempts. It does not guard individual billing requests.
     */
    val scope = Mutex()
    /**
     * The purchases-updated listener ignores every update, and pending one-time purchases are
     * enabled.
     */
    val client: BillingClient by lazy {
        BillingClient.newBuilder(context).setListener { _, _ -> }
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build()
    }

    suspend fun ensureConnected() {
        if (client.isReady) return
        scope.lock()
        try {
            // Readiness is re-checked after locking because another caller may have connected
            // while this one waited.
            if (client.isReady) return
            try {
                // The 20000 ms limit turns a connection that never completes into a
                // BillingException with code 2.
                withTimeout(20000) {
                    ConnectionAwaiter(this@BillingConnection).invoke()
                }
            } catch (e: TimeoutCancellationException) {
                Logger.log()
                throw BillingException(2, "Timed out connecting to Play Billing", "ensureConnected")
            }
        } finally {
            // The unlock in finally releases the mutex even after a timeout or failure.
            scope.unlock()
        }
    }

    suspend fun hasPurchases(): Boolean {
        // Any BillingException from QueryPurchases propagates to the caller unchanged.
        val purchases = withContext(Dispatchers.IO) { QueryPurchases(this@BillingConnection).invoke() }
        return purchases.isNotEmpty()
    }
}
