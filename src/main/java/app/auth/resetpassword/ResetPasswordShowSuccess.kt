/*
 * Puts the reset-password screen into its success state: an email-sent title, a message formatted
 * with the email from fragment.emailArgs, and the primary button, hint text and success icon made
 * visible.
 */
package app.auth.resetpassword

import app.util.visible
import com.meltetia.sponge.R
import com.meltetia.sponge.ui.pages.auth.reset_password.ResetPasswordFragment

class ResetPasswordShowSuccess(private val fragment: ResetPasswordFragment) {
    operator fun invoke() =
        with(fragment.binding) {
            titleText.text = fragment.getString(R.string.title_email_sent)
            messageText.text = fragment.getString(
                R.string.message_reset_email_sent,
                fragment.emailArgs.value.email
            )
            primaryButton.visible()
            hintText.visible()
            successIcon.visible()
        }
}
