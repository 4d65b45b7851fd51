/*
 * Queries the user's in-app purchases and turns the result into a single outcome for the restore
 * screen, looking only at the first purchase and its first product. A non-OK response, an empty
 * list, a pending purchase, a missing product and any thrown exception each end in an alert or
 * status view shown on the main dispatcher. Otherwise preQuery decides the route: handleRestore
 * receives the purchase token and product id, or handlePurchaseVerification receives the whole
 * purchase.
 */
package restore

import billing.BillingException as BillingError
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.queryPurchasesAsync
import com.meltetia.sponge.ui.pages.settings.subscription.restore.RestorePurchaseActivity
import common.BillingResponseCodes
import logging.Logger

import java.util.Objects

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RestorePurchaseActivity.RestorePurchaseCoroutine(preQuery: Boolean) {
    return try {
        // Suspends until the query completes; an exception from here or from the handlers below is
        // caught at the end and shown as the restore-failed alert.
        val purchasesResult = billingClient.queryPurchasesAsync(ProductType.INAPP)

        val billingResult = purchasesResult.billingResult
        val purchases = purchasesResult.purchasesList

        val responseCode = billingResult.responseCode
        if (responseCode != BillingResponseCode.OK) {
            Logger.warn(responseCode, billingResult.debugMessage)
            if (BillingResponseCodes.shouldReport(responseCode)) {
                val querySKUError = BillingError(
                    responseCode,
                    billingResult.debugMessage,
                    "RestorePurchase.queryPurchasesAsync"
                )
                analytics.logException(querySKUError)
            }
            // Alerts touch views, so they are shown on the main dispatcher rather than the
            // coroutine's current one.
            withContext((Dispatchers.Main)) {
                ShowQueryFailedAlert()
            }
            return
        }

        Objects.toString(purchases)
        Logger.debug()
        Objects.toString(purchases)
        Logger.debug()
        val purchase = purchases.firstOrNull()

        if (purchase == null) {
            withContext((Dispatchers.Main)) {
                ShowRestoreNothingFoundAlert()
            }
            return
        }

        // A pending purchase is not restored; the screen switches to a status message instead.
        if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            withContext((Dispatchers.Main)) {
                ShowRestoreLoadingCoroutine()
            }
            return
        }

        val products = purchase.products
        val productId = products.firstOrNull()

        // With preQuery false, the purchase is verified even without a product id, so the error
        // path below is reached only when preQuery is true and the products list is empty.
        if (preQuery && productId != null) {
            val purchaseToken = purchase.purchaseToken
            handleRestore(purchaseToken, productId)
            return
        } else if (!preQuery) {
            handlePurchaseVerification(purchase)
            return
        }

        // responseCode is always OK at this point, because non-OK results returned earlier.
        val errorMessage = BillingError(
            responseCode,
            "Purchase has empty products list",
            "RestorePurchase.processPurchases"
        )
        analytics.logException(errorMessage)

        withContext((Dispatchers.Main)) {
            ShowNoProductsAlert()
        }
        return
    } catch (ex: Exception) {
        Logger.error()
        analytics.logException(ex)

        withContext((Dispatchers.Main)) {
            ShowRestoreFailedAlert()
        }
        return
    }
}
