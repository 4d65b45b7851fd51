/*
 * Decides whether the user counts as premium from two sources and saves the answer in the
 * preferences store. One source is a benefits lookup, tried only for signed-in users; the other is
 * a purchases check on the billing connection. Each source gives true, false, or null when it
 * fails, so a failed source never clears a stored premium flag.
 */
package app.billing

import billing.BillingConnection
import billing.BillingException
import logging.Logger
import com.google.firebase.FirebaseNetworkException as k
import common.BillingResponseCodes
import app.billing2.PurchaseRepository
import preferences.PreferencesStore
import analytics.AnalyticsLogger

class PremiumChecker(
    val billingQuery: PurchaseRepository,
    val subscriptionCheck: PurchaseRepository,
    val preferences: PreferencesStore,
    val playBillingService: BillingConnection,
    val analytics: AnalyticsLogger
) {

    fun resetPremiumCheck() {
        preferences.sharedPreferences.edit().putLong("last_premium_check", 0L).apply()
    }

    suspend fun checkPremium(): Boolean {
        val checkBilling = if (!subscriptionCheck.isSignedIn()) {
            false
        } else {
            try {
                !billingQuery.fetchUserBenefits().isEmpty()
            } catch (e: Exception) {
                Logger.log()
                // Firebase network exceptions (type k) are logged locally but not sent to
                // analytics.
                if (e !is k) analytics.logException(e)
                null
            }
        }

        val checkBilling2 = try {
            playBillingService.hasPurchases()
        } catch (e: Exception) {
            Logger.log()
            if (e !is BillingException || BillingResponseCodes.shouldReport(e.code)) analytics.logException(e)
            null
        }

        // Either source true grants premium, and both false revokes it. Any other mix, for example
        // null and false, leaves the stored flag unchanged.
        if ((checkBilling == true) || (checkBilling2 == true)) {
            preferences.setPremium(true)
        } else if ((checkBilling == false) && (checkBilling2 == false)) {
            preferences.setPremium(false)
        }

        return preferences.getPremium()
    }
}
