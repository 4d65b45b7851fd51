package app.auth.resetpassword

import app.util.visible as C
import app.util.gone as n
import com.meltetia.sponge.ui.pages.auth.reset_password.ResetPasswordFragment

class ResetPasswordHideLoading(private val fragment: ResetPasswordFragment) {
    operator fun invoke() = with(fragment.binding) {
        titleText.C()
        messageText.C()
        loadingView.n()
        loadingView.cancelAnimation()
    }
}
