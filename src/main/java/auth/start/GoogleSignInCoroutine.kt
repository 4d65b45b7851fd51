/*
 * Finishes a Google sign-in by hiding the loading indicator, handing the account to the
 * repository, then calling finishGoogleSignIn on the main thread. A failing repository call
 * propagates to the caller.
 */
package auth.start

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.meltetia.sponge.ui.pages.auth.start.AuthStartFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AuthStartFragment.googleSignInCoroutine(acct: GoogleSignInAccount) {
    hideLoading()
    viewModel.value.authRepository.signInWithGoogle(acct)
    withContext(Dispatchers.Main) { finishGoogleSignIn() }
}
