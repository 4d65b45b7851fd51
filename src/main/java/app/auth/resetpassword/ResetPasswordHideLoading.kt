/*
 * Ends the loading state of the reset-password screen: shows the title and message texts, hides
 * the loading view and stops its animation.
 */
package app.auth.resetpassword

import app.util.visible
import app.util.gone
import com.meltetia.sponge.ui.pages.auth.reset_password.ResetPasswordFragment

class ResetPasswordHideLoading(private val fragment: ResetPasswordFragment) {
    operator fun invoke() = with(fragment.binding) {
        titleText.visible()
        messageText.visible()
        loadingView.gone()
        loadingView.cancelAnimation()
    }
}
