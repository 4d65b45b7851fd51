/*
 * Holds the my-account screen's repository and premium checker, and refreshes premium status by
 * fetching user benefits first, then resetting and rerunning the premium check, in that order.
 */
package app.myaccount

import androidx.lifecycle.ViewModel
import app.billing.PremiumChecker
import app.billing2.PurchaseRepository

class MyAccountViewModel(
    val accountRepository: PurchaseRepository,
    val premiumStatusService: PremiumChecker
) : ViewModel() {

    suspend fun syncPremiumStatus() {
        accountRepository.fetchUserBenefits()

        premiumStatusService.resetPremiumCheck()
        premiumStatusService.checkPremium()
    }
}
