/*
 * Sends the reset email through the auth client on the repository's delegate and suspends until
 * the task finishes.
 */
package app.auth.resetpassword

import androidx.lifecycle.ViewModel
import app.billing2.PurchaseRepository
import kotlinx.coroutines.tasks.await
import app.fragment.MediaRepository

class ResetPasswordViewModel(
    private val authHolder: PurchaseRepository,
) : ViewModel() {

    suspend fun sendResetEmail(email: String) {
        // If the delegate is some other type, this throws ClassCastException, which the caller's
        // general catch handles.
        val ah = authHolder.delegate as MediaRepository
        ah.auth.sendPasswordResetEmail(email).await()
    }
}
