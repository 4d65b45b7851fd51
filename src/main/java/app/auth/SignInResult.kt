package app.auth

import com.google.android.gms.auth.api.signin.GoogleSignInAccount

/** The outcome of a Google sign-in: the account, or why it failed. */
class SignInResult {
    var status: SignInStatus = SignInStatus.FAIL
    lateinit var account: GoogleSignInAccount
    var error: SignInError? = null
    var message: String? = null
}

enum class SignInStatus { SUCCESS, FAIL }

enum class SignInError { NETWORK_NOT_REACHABLE, USER_CANCELLED, USER_ACCOUNT_ERROR, UNKNOWN_ERROR, AGE_VERIFICATION_FAILED }
