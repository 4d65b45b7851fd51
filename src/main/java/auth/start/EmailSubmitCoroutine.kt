/*
 * Handles an email submission. It fetches the email's sign-in providers and runs an age check only
 * when no providers exist, which means a new account. It then resolves a navigation action and
 * navigates on the main thread. Provider-lookup and age-check failures become an error on the
 * email field, and the loading indicator is cleared on every exit.
 */
package auth.start

import app.valvolix.AuthAgeStatus as AgeStatus
import com.meltetia.sponge.ui.pages.auth.start.AuthStartFragment
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.FirebaseNetworkException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AuthStartFragment.emailSubmitCoroutine(enteredEmail: String) {
    try {
        val providers = viewModel.value.authRepository.getSignInProviders(enteredEmail)
        // Existing accounts skip the age check. Only account creation is gated.
        if (providers.isEmpty()) {
            val decision = ageVerificationService.verifyAge(requireActivity())
            if (decision.status != AgeStatus.ALLOW) {
                withContext(Dispatchers.Main) { showAgeRestriction() }
                return
            }
        }
        // Anything other than ALLOW returns before any action is resolved, so a restricted user
        // never reaches account creation.
        val action = AuthStartViewModel.resolveSignInAction(enteredEmail, providers)
        withContext(Dispatchers.Main) { navigateToAction(action) }
    } catch (e: FirebaseAuthInvalidCredentialsException) {
        binding.email.setError(getString(2131952156))
    } catch (e: FirebaseNetworkException) {
        binding.email.setError(getString(2131952159))
    } catch (e: CancellationException) {
        // Rethrown so that cancelling the coroutine stops it instead of showing an error on the
        // email field.
        throw e
    } catch (e: Exception) {
        // Catches everything else, including the unsupported-provider exception from
        // resolveSignInAction. Its message is shown when present, otherwise a generic string.
        binding.email.setError(e.message ?: getString(2131952100))

    } finally {
        // Runs on every exit, including the early return for a restricted age.
        withContext(Dispatchers.Main) { hideLoading() }
    }
}
