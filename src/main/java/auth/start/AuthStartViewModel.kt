/*
 * Picks where the auth start screen navigates for an entered email, based on which sign-in
 * providers already exist for it. The view model holds only the repository that the fragment's
 * coroutines call.
 */
package auth.start

import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections
import app.billing2.PurchaseRepository
import user.model.AuthProvider

class AuthStartViewModel(
    val authRepository: PurchaseRepository,
) : ViewModel() {
    companion object {
        @JvmStatic
        fun resolveSignInAction(
            email: String,
            providers: List<AuthProvider>,
        ): NavDirections =
            when {
                // No providers means an unknown email, so the flow goes to account creation.
                // PASSWORD is checked before GOOGLE, so an email that has both goes to password
                // log-in.
                providers.isEmpty() -> ToCreateAccountAction(email)
                providers.contains(AuthProvider.PASSWORD) -> ToPasswordLogInAction(email)
                providers.contains(AuthProvider.GOOGLE) -> ToGoogleLogInAction(email)
                else -> throw Exception("Unsupported sign in method: please update the app")
            }
    }
}
