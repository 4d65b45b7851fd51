package app.auth.resetpassword

import androidx.lifecycle.ViewModel
import app.billing2.PurchaseRepository
import kotlinx.coroutines.tasks.await
import v4.MediaRepository

class ResetPasswordViewModel(
    private val authHolder: PurchaseRepository,
) : ViewModel() {

    suspend fun sendResetEmail(email: String) {
        val ah = authHolder.delegate as MediaRepository
        ah.firebaseAuth.sendPasswordResetEmail(email).await()
    }
}
