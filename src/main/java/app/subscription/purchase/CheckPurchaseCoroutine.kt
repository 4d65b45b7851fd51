package app.subscription.purchase

import com.android.billingclient.api.Purchase
import com.meltetia.sponge.ui.pages.settings.subscription.purchase.PurchaseSubscriptionActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * Checks a purchase and either displays a message or handles it through the view model.
 *
 * Handles two scenarios:
 * 1. Purchase is pending (purchaseState == PENDING) - shows a message
 * 2. Otherwise - the purchase is handled and the result is shown
 *
 * On failure the exception is reported and a retry dialog is shown.
 *
 * @param activity The PurchaseSubscriptionActivity instance
 * @param purchase The purchase to check
 */
suspend fun CheckPurchaseCoroutine(
activity: PurchaseSubscriptionActivity,
purchase: Purchase
) {
        try {
        withContext(Dispatchers.Main) { activity.showLoading() }

        // Step 1: If the purchase is pending, inform the user
        if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                withContext(Dispatchers.Main) { ShowErrorCoroutine(activity) }
                return
        }

        val viewModel = activity.currentViewModel()
        
        // Step 2: Otherwise handle the purchase through the view model
        val success = viewModel.handlePurchase(purchase)

        // Step 3: Update UI to show success/failure
        withContext(Dispatchers.Main) {
            ShowPurchaseMessage(success, activity, purchase).run()
        }
        } catch (exception: Exception) {
        Logger.error()
        activity.analyticsLogger().logException(exception)
        withContext(Dispatchers.Main) { ShowRetryDialog(activity, purchase).run() }
        }
}
