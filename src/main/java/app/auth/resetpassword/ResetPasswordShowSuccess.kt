package app.auth.resetpassword

import com.bumptech.glide.C
import com.meltetia.sponge.R
import com.meltetia.sponge.ui.pages.auth.reset_password.ResetPasswordFragment

class ResetPasswordShowSuccess(private val fragment: ResetPasswordFragment) {
    operator fun invoke() =
        with(fragment.binding) {
            titleText.text = fragment.getString(R.string.title_email_sent)
            messageText.text = fragment.getString(
                R.string.message_reset_email_sent,
                fragment.stateViewModel.email
            )
            primaryButton.C()
            hintText.C()
            successIcon.C()
        }
}
