/*
 * Handles clicks on the password log-in screen, where the constructor's mode picks either a log-in
 * attempt or a move to the reset-password screen. The log-in path first validates the password
 * field, then swaps the visible views through c_2 and starts the loading animation. It then calls
 * the view model's logIn in a coroutine tied to the fragment's lifecycle. Success navigates on,
 * and each failure type becomes an error message on the password field. The reset path forwards
 * the email from the navigation arguments.
 */
package auth.login.password

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.bumptech.glide.c_2
import com.meltetia.sponge.R
import com.meltetia.sponge.ui.pages.auth.log_in.password.LogInWithPasswordFragment
import java.util.concurrent.TimeoutException
import com.google.firebase.FirebaseNetworkException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

@Suppress("NAME_SHADOWING")
class LogInWithPasswordClickListener(
    private val fragment: LogInWithPasswordFragment,
    private val mode: Int
) : View.OnClickListener {

    // Mode 0 is the continue button, any other mode the forgot password link
    override fun onClick(view: View) {
        // Only 0 selects the continue path, so any other value, such as 1 or -1, opens the
        // reset-password flow.
        when (mode) {
            0 -> handleContinueClick(fragment)
            else -> handleForgotPasswordClick(fragment)
        }
    }

    private fun handleContinueClick(fragment: LogInWithPasswordFragment) {
        val form = fragment.binding.passwordField
        // If validation fails, the method returns without starting a request or changing any
        // views.
        if (form.validate()) {
            val button = fragment.binding.continueButton
            val textView = fragment.binding.forgotPasswordTextView
            val loadingView = fragment.binding.loadingView

            c_2.n(button)
            c_2.n(textView)
            c_2.C(loadingView)
            loadingView.playAnimation()

            fragment.lifecycleScope.launch {
                try {
                    // The email comes from the navigation arguments and the password from the
                    // field, and navigation runs only if logIn returns without throwing.
                    LogInWithPasswordFragment.getViewModel(fragment).logIn(fragment.navArgs.value.email,
                        fragment.binding.passwordField.text
                    )
                    withContext(Dispatchers.Main) { navigateAfterLogin(fragment) }
                } catch (e: FirebaseNetworkException) {
                    fragment.binding.passwordField.setError(fragment.getString(R.string.network_error))
                } catch (e: FirebaseAuthInvalidCredentialsException) {
                    // This catch must stay above the FirebaseAuthException one, because it is a
                    // subclass and would otherwise be caught by the general branch.
                    fragment.binding.passwordField.setError(fragment.getString(R.string.wrong_credentials))
                } catch (e: FirebaseAuthException) {
                    if (e.errorCode == "ERROR_WRONG_PASSWORD") {
                        fragment.binding.passwordField.setError(fragment.getString(R.string.wrong_credentials))
                    } else {
                        // Any other auth error shows its own message, or the generic text when the
                        // message is null.
                        fragment.binding.passwordField.setError(e.message ?: fragment.getString(R.string.error_occurred))
                    }
                } catch (e: TimeoutException) {
                    fragment.binding.passwordField.setError(fragment.getString(R.string.timeout_error))
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so it ends the coroutine instead of showing an
                    // error on the field.
                    throw e
                } catch (e: Exception) {
                    // Unexpected exceptions are reported to analytics before the generic error is
                    // shown.
                    fragment.analytics.logException(e)

                    fragment.binding.passwordField.setError(fragment.getString(R.string.error_occurred))
                    Logger.log()
                } finally {
                    // Restore the buttons and stop the loading animation
                    withContext(Dispatchers.Main) {
                        c_2.C(fragment.binding.continueButton)
                        c_2.C(fragment.binding.forgotPasswordTextView)
                        c_2.n(fragment.binding.loadingView)
                        fragment.binding.loadingView.cancelAnimation()
                    }
                }
            }
        }
    }

    private fun handleForgotPasswordClick(fragment: LogInWithPasswordFragment) {
        val email = fragment.navArgs.value.email
        fragment.findNavController().also { navController ->
            navController.currentDestination?.getAction(R.id.action_logInWithPasswordFragment_to_resetPasswordFragment)?.let {
                navController.navigate(R.id.action_logInWithPasswordFragment_to_resetPasswordFragment, Bundle().apply {
                    putString("email", email)
                })
            }
        }
    }
}
