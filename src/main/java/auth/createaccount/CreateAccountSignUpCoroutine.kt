/*
 * Runs sign-up for CreateAccountFragment by passing the email from the nav args and the password
 * field's text to the view model. On success it calls onSignUpSuccess on the main dispatcher. The
 * three listed Firebase failures each put their own message on the password field. Any other
 * Exception is logged to analytics before a general message is shown there. onSignUpFinished runs
 * on the main dispatcher whether or not sign-up succeeded.
 */
package auth.createaccount

import com.meltetia.sponge.ui.controls.textfield.TextField
import com.meltetia.sponge.ui.pages.auth.create_account.CreateAccountFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.auth.FirebaseAuthWeakPasswordException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException

class CreateAccountSignUpCoroutine(
    private val fragment: CreateAccountFragment,
) {
    suspend operator fun invoke() {
        try {
            fragment.viewModel.createUserWithEmail(
                fragment.navArgs.value.email,
                (fragment.binding.createAccountPassword as TextField).text
            )

            // Reached only if createUserWithEmail returned without throwing.
            withContext(Dispatchers.Main) {
                onSignUpSuccess(fragment)
            }
        } catch (e: FirebaseNetworkException) {
            (fragment.binding.createAccountPassword as TextField).setError(fragment.getString(2131952159))
        } catch (e: FirebaseAuthWeakPasswordException) {
            (fragment.binding.createAccountPassword as TextField).setError(fragment.getString(2131952151))
        } catch (e: FirebaseAuthInvalidCredentialsException) {
            (fragment.binding.createAccountPassword as TextField).setError(fragment.getString(2131952156))
        } catch (e: Exception) {
            // This catch comes last, so the three specific Firebase types keep their own messages
            // and only other failures are logged.
            fragment.analytics.logException(e)
            (fragment.binding.createAccountPassword as TextField).setError(fragment.getString(2131952100))
        } finally {
            withContext(Dispatchers.Main) {
                onSignUpFinished(fragment)

            }
        }
    }
}
