package app.subscription.purchase

import app.billingflow.LaunchParams
import com.meltetia.sponge.ui.pages.settings.subscription.purchase.PurchaseSubscriptionActivity
import kotlinx.coroutines.CompletableDeferred

/**
 * Calls the billing client with the given parameters and waits for the result.
 * 
 * The result is delivered through a CompletableDeferred held by the
 * request object passed to the billing client.
 * 
 * @param activity The PurchaseSubscriptionActivity instance
 * @param billingFlowParams The parameters passed to the billing client
 * @return The result delivered to the deferred
 */
suspend fun PurchaseFlowLauncher(
activity: PurchaseSubscriptionActivity,
billingFlowParams: LaunchParams
): Any? {
    val deferred = CompletableDeferred<Any?>()
    val holder = LaunchParams()
    holder.result = deferred
    
    activity.billingClient.c(billingFlowParams, holder)
    // Suspend until the callback completes the deferred
    
    return deferred.await()
}
