package common

import com.android.billingclient.api.BillingClient.BillingResponseCode

/** Which Play Billing answers are app errors worth reporting (not the user's choice, the device or the network). */
object BillingResponseCodes {
    @JvmStatic
    fun shouldReport(code: Int): Boolean = when (code) {
        BillingResponseCode.OK,
        BillingResponseCode.USER_CANCELED,
        BillingResponseCode.SERVICE_DISCONNECTED,
        BillingResponseCode.SERVICE_UNAVAILABLE,
        BillingResponseCode.BILLING_UNAVAILABLE,
        BillingResponseCode.NETWORK_ERROR -> false
        else -> true
    }
}
