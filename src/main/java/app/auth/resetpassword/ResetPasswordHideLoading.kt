package app.auth.resetpassword

import com.bumptech.glide.C
import com.bumptech.glide.n
import com.meltetia.sponge.ui.pages.auth.reset_password.ResetPasswordFragment

class ResetPasswordHideLoading(private val fragment: ResetPasswordFragment) {
    operator fun invoke() = with(fragment.binding) {
        titleText.C()
        messageText.C()
        loadingView.n()
        loadingView.cancelAnimation()
    }
}
