package signin

import app.auth.SignInError
import app.auth.SignInResult
import app.valvolix.AuthAgeStatus
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.meltetia.sponge.ui.controls.google_sign_in.GoogleSignInButton

/** A tap on the Google button: after the age check passes, opens Google's account picker. */
suspend fun GoogleSignInCoroutine(button: GoogleSignInButton) {
    val activity = button.signInCallback!!
    if (button.ageVerifier!!.verifyAge(activity).status != AuthAgeStatus.ALLOW) {
        button.listener!!.invoke(SignInResult().apply { error = SignInError.AGE_VERIFICATION_FAILED })
        return
    }
    val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestIdToken(button.clientId!!)
        .requestEmail()
        .build()
    button.signInLauncher!!.launch(GoogleSignIn.getClient(activity, options).signInIntent)
}
