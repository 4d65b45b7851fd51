package billing

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Resumes [continuation] once the billing connection of [connection] is set up, or fails it with the setup's error. */
class ConnectionResumeListener(
    private val continuation: CancellableContinuation<Unit>,
    private val connection: BillingConnection,
) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (!continuation.isActive) return
        if (billingResult.responseCode == BillingResponseCode.OK) {
            continuation.resume(Unit)
        } else {
            continuation.resumeWithException(
                BillingException(billingResult.responseCode, billingResult.debugMessage, "startConnection")
            )
        }
    }

    override fun onBillingServiceDisconnected() {
    }
}
