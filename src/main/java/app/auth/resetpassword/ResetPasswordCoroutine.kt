/*
 * Sends a password-reset email to the address in the fragment's arguments and reports the result
 * on the main thread. The exception type picks the outcome: success, a status failure, a retry
 * prompt or a logged error.
 */
package app.auth.resetpassword

import com.meltetia.sponge.ui.pages.auth.reset_password.ResetPasswordFragment
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException as InvalidCredentialException
import com.google.firebase.FirebaseNetworkException as NetworkFailureException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResetPasswordCoroutine(private val fragment: ResetPasswordFragment) {
    suspend operator fun invoke() {
        try {
            try {
                fragment.resetViewModel.value.sendResetEmail(fragment.emailArgs.value.email)
                withContext(Dispatchers.Main) { app.auth.resetpassword.ResetPasswordShowSuccess(fragment)() }
            } catch (e: InvalidCredentialException) {
                withContext(Dispatchers.Main) { app.auth.resetpassword.ResetPasswordShowFailedStatus(fragment)() }
            } catch (e: NetworkFailureException) {
                withContext(Dispatchers.Main) { app.auth.resetpassword.ResetPasswordShowFailedRetry(fragment)() }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { app.auth.resetpassword.ResetPasswordShowErrorAndLog(fragment, e)() }
            }
        } finally {
            // Runs whether sending succeeded or failed, so the loading state is always cleared.
            withContext(Dispatchers.Main) { app.auth.resetpassword.ResetPasswordHideLoading(fragment)() }

        }
    }
}
