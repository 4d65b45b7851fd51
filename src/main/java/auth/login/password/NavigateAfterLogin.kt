package auth.login.password

import com.meltetia.sponge.ui.pages.auth.log_in.password.LogInWithPasswordFragment

/** After a successful sign-in the sign-in activity is done: it closes. */
fun navigateAfterLogin(fragment: LogInWithPasswordFragment) {
    fragment.requireActivity().finish()
}
