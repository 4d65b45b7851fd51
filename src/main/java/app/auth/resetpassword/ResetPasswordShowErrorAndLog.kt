/*
 * Puts the reset-password screen into its error state with a send-failure message, retry button
 * and failed-status icon, then logs and reports the given exception to analytics.
 */
package app.auth.resetpassword

import logging.Logger
import app.util.visible
import com.meltetia.sponge.R
import com.meltetia.sponge.ui.pages.auth.reset_password.ResetPasswordFragment

class ResetPasswordShowErrorAndLog(
    private val fragment: ResetPasswordFragment,
    private val exception: Exception,
) {
    operator fun invoke() = with(fragment.binding) {
        titleText.text = fragment.getString(R.string.title_error)
        messageText.text = fragment.getString(R.string.message_send_reset_error)
        retryButton.visible()
        failedStatusIconCardView.visible()
        Logger.log()
        fragment.analytics.logException(exception)
    }
}
