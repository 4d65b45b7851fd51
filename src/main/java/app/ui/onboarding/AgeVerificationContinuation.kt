package app.ui.onboarding

import app.valvolix.AuthAgeStatus
import com.meltetia.sponge.ui.pages.onboarding.OnboardingFragment
import logging.Logger

/**
 * Runs the age verification, logs its outcome and, if the status is
 * [AuthAgeStatus.ALLOW], passes `true` to the analytics client.
 */
suspend fun OnboardingFragment.verifyAgeAndRecord() {
    val (ageResult, error) = ageVerificationService.verifyAge(requireActivity())
    Logger.log(ageResult.name, error?.name)
    if (ageResult == AuthAgeStatus.ALLOW) {
        analytics.firebaseAnalytics.setAnalyticsCollectionEnabled(true)
    }
}
