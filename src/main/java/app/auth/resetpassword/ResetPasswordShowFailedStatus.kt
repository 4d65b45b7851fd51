/*
 * Puts the reset-password screen into its error state with the couldn't-send-reset message; only
 * the message text differs from ResetPasswordShowFailedRetry.
 */
package app.auth.resetpassword

import app.util.visible
import com.meltetia.sponge.R
import com.meltetia.sponge.ui.pages.auth.reset_password.ResetPasswordFragment

class ResetPasswordShowFailedStatus(private val fragment: ResetPasswordFragment) {
    operator fun invoke() = with(fragment.binding) {
        titleText.text = fragment.getString(R.string.title_error)
        messageText.text = fragment.getString(R.string.message_couldn_t_send_reset)
        retryButton.visible()
        failedStatusIconCardView.visible()
    }
}
