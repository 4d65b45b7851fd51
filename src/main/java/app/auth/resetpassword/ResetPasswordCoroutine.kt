package app.auth.resetpassword

import com.meltetia.sponge.ui.pages.auth.reset_password.ResetPasswordFragment
import app.errors.InvalidCredentialException
import app.errors.NetworkFailureException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResetPasswordCoroutine(private val fragment: ResetPasswordFragment) {
    suspend operator fun invoke() {
        try {
            try {
                fragment.resetViewModel.value.sendResetEmail(fragment.stateViewModel.value.email)
                withContext(Dispatchers.Main) { app.auth.resetpassword.ResetPasswordShowSuccess() }
            } catch (e: InvalidCredentialException) {
                withContext(Dispatchers.Main) { app.auth.resetpassword.ResetPasswordShowFailedStatus() }
            } catch (e: NetworkFailureException) {
                withContext(Dispatchers.Main) { app.auth.resetpassword.ResetPasswordShowFailedRetry() }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { app.auth.resetpassword.ResetPasswordShowErrorAndLog(e) }
            }
        } finally {
            withContext(Dispatchers.Main) { app.auth.resetpassword.ResetPasswordHideLoading() }
        }
    }
}
