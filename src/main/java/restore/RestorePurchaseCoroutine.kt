/*
 * Looks up the user's benefits and shows one of four results on the Main dispatcher. No benefits
 * shows the no-purchase message. Otherwise the premium check is reset and run again, and finishing
 * that leads to ShowRestoreFailureCoroutine. A RestoreException leads to
 * ShowRestoreSuccessCoroutine, and any other exception is logged and reported before the error
 * message.
 */
package restore

import com.meltetia.sponge.ui.pages.settings.subscription.restore.RestorePurchaseActivity
import errors.RestoreException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

class RestorePurchaseCoroutine(private val activity: RestorePurchaseActivity) {
    suspend fun run() {
        try {
            val fetchUserBenefits = activity.getViewModel().billingRepository.fetchUserBenefits()
            if (fetchUserBenefits.isEmpty()) {
                withContext(Dispatchers.Main) { ShowNoPurchaseCoroutine(activity).run() }
                return
            }
            val premiumStatusService = activity.getViewModel().premiumStatusService
            premiumStatusService.resetPremiumCheck()
            premiumStatusService.checkPremium()
            withContext(Dispatchers.Main) {ShowRestoreFailureCoroutine(activity).run()}
        } catch (e: RestoreException) {
            withContext(Dispatchers.Main) { ShowRestoreSuccessCoroutine(activity).run() }
        } catch (e: Exception) {
            Logger.error()
            activity.getAnalytics().report(e)
            withContext(Dispatchers.Main) { ShowRestoreErrorCoroutine(activity).run() }
        }
    }
}
