package ui.auth.age

import android.app.Activity
import app.valvolix.AuthAgeError
import app.valvolix.AuthAgeStatus
import app.valvolix.ValvoLixManager

/** The age-status screen's step. */
enum class AuthAgeStep { CHECKING, VERIFIED, DOWNLOADING, ERROR }

/** Why the age check failed, in the age-status screen's words. */
enum class AgeCheckError {
    NO_INTERNET,
    DOWNLOAD_FAILED,
    CHECK_FAILED,
    CHECK_TIMEOUT,
    UNKNOWN_ERROR,
    INTERNET_PROHIBITED,
    CODE_PROVIDER_ERROR,
    NO_PLAY_SERVICES,
    BILLING_UNAVAILABLE
}

/** What the age-status screen shows: its step and, for [AuthAgeStep.ERROR], the reason. */
class AgeCheckState(val step: AuthAgeStep, val error: AgeCheckError? = null)

/** Runs the age check for the age-status screen and words its outcome as the screen's step. */
class AgeChecker(private val manager: ValvoLixManager) {
    suspend fun check(activity: Activity): AgeCheckState {
        val result = manager.verifyAge(activity)
        return when (result.status) {
            // Nothing holds the user back: the screen goes back.
            AuthAgeStatus.ALLOW -> AgeCheckState(AuthAgeStep.CHECKING)
            AuthAgeStatus.DENY -> AgeCheckState(AuthAgeStep.VERIFIED)
            AuthAgeStatus.PENDING -> AgeCheckState(AuthAgeStep.DOWNLOADING)
            AuthAgeStatus.ERROR -> AgeCheckState(AuthAgeStep.ERROR, when (result.error) {
                AuthAgeError.NETWORK_ERROR -> AgeCheckError.NO_INTERNET
                AuthAgeError.APP_NOT_OWNED -> AgeCheckError.CODE_PROVIDER_ERROR
                AuthAgeError.PLAY_SERVICES_NOT_FOUND, AuthAgeError.PLAY_STORE_NOT_FOUND -> AgeCheckError.NO_PLAY_SERVICES
                AuthAgeError.APP_UPDATE_REQUIRED, AuthAgeError.PLAY_SERVICES_UPDATE_REQUIRED,
                AuthAgeError.PLAY_STORE_UPDATE_REQUIRED -> AgeCheckError.DOWNLOAD_FAILED
                AuthAgeError.PENDING_VERIFICATION -> AgeCheckError.CHECK_FAILED
                AuthAgeError.UNKNOWN_ERROR, null -> AgeCheckError.UNKNOWN_ERROR
            })
        }
    }
}
