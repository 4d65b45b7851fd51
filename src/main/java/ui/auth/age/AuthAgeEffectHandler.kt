/*
 * Turns one finished age-check state into the screen's response. A checking step logs and
 * navigates back, and the verified and downloading steps show fixed text. An error step picks a
 * title, a message and sometimes a retry action by error kind. The observer builds one handler per
 * state and calls handle on the main dispatcher.
 */
package ui.auth.age

import ui.auth.age.AgeCheckError as AuthAgeError
import ui.auth.age.AgeCheckState as AuthAgeState
import com.meltetia.sponge.R
import com.meltetia.sponge.ui.pages.auth.age.AuthAgeStatusFragment
import logging.Logger
import navigation.navigatorOf

class AuthAgeEffectHandler(
    private val state: AuthAgeState,
    private val fragment: AuthAgeStatusFragment,
) {
    suspend fun handle() {
        // Each step leads to one outcome, so showContent runs at most once per handle call.
        when (state.step) {
            // A checking step shows no content; it logs and then pops back through the navigator
            // built from this fragment.
            AuthAgeStep.CHECKING -> {
                Logger.log()
                navigatorOf(fragment).back()
            }
            AuthAgeStep.VERIFIED -> {
                fragment.showContent(
                    title = fragment.getString(R.string.age_check_status_verified_title),
                    message = fragment.getString(R.string.age_check_status_verified_message),
                )
            }
            AuthAgeStep.DOWNLOADING -> {
                fragment.showContent(
                    title = fragment.getString(R.string.age_check_status_verification_delay_title),
                    message = fragment.getString(R.string.age_check_status_verification_delay_message),
                )
            }
            AuthAgeStep.ERROR -> {
                // A missing error is treated as UNKNOWN_ERROR, so a state of ERROR with error =
                // null shows the UNKNOWN_ERROR title and message.
                when (state.error ?: AuthAgeError.UNKNOWN_ERROR) {
                    // The no-internet and timeout failures share one title and differ only in
                    // message; neither offers an action.
                    AuthAgeError.NO_INTERNET -> fragment.showContent(
                        title = fragment.getString(R.string.age_check_update_failed_title),
                        message = fragment.getString(R.string.age_check_update_failed_no_internet_message),
                    )
                    AuthAgeError.DOWNLOAD_FAILED -> fragment.showContent(
                        title = fragment.getString(2131952027),
                        message = fragment.getString(2131952028),
                    )
                    // Only this case and BILLING_UNAVAILABLE carry an action; its block re-runs
                    // checkVerificationResult on the view model reached through the block's
                    // argument.
                    AuthAgeError.CHECK_FAILED -> fragment.showContent(
                        title = fragment.getString(R.string.age_check_could_not_verify_title),
                        message = fragment.getString(R.string.age_check_could_not_verify_perhaps_no_internet_message),
                        action = ContentAction(fragment) {
                            it.viewModel.value.checkVerificationResult()
                        },
                    )
                    AuthAgeError.CHECK_TIMEOUT -> fragment.showContent(
                        title = fragment.getString(R.string.age_check_update_failed_title),
                        message = fragment.getString(R.string.age_check_update_timeout_message),
                    )
                    AuthAgeError.UNKNOWN_ERROR -> fragment.showContent(
                        title = fragment.getString(R.string.age_check_something_went_wrong_response_from_the_server),
                        message = fragment.getString(R.string.age_check_you_will_automatically_be_notified_automatically_when_a_new_update_is_released),
                    )
                    AuthAgeError.INTERNET_PROHIBITED -> fragment.showContent(
                        title = fragment.getString(2131951816),
                        message = fragment.getString(R.string.age_check_open_your_phone_settings_and_allow_internet_access_to_the_app),
                    )
                    // A code-provider failure reuses the cracked-app dialog strings.
                    AuthAgeError.CODE_PROVIDER_ERROR -> fragment.showContent(
                        title = fragment.getString(R.string.cracked_app_dialog_title),
                        message = fragment.getString(R.string.cracked_app_dialog_message),
                    )
                    // A missing Play Services error pairs the Play Store detected title with the
                    // message about form factors.
                    AuthAgeError.NO_PLAY_SERVICES -> fragment.showContent(
                        title = fragment.getString(R.string.google_play_store_has_been_detected_on_your_device),
                        message = fragment.getString(R.string.google_play_services_isnt_available_on_this_phone_for_form_factors_like_tablets_or_laptops),
                    )
                    // The billing action calls checkValvoLix on the same view model instead of
                    // re-running the verification check.
                    AuthAgeError.BILLING_UNAVAILABLE -> fragment.showContent(
                        title = fragment.getString(R.string.billing_error_dialog_title),
                        message = fragment.getString(R.string.billing_error_dialog_message),
                        action = ContentAction(fragment) {
                            it.viewModel.value.checkValvoLix()
                        },
                    )
                }
            }
        }
    }
}
