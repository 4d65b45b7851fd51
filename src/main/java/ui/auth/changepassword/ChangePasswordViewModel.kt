package ui.auth.changepassword

import androidx.lifecycle.ViewModel
import app.billing2.PurchaseRepository
import app.fragment.MediaRepository
import com.google.firebase.auth.EmailAuthProvider
import kotlinx.coroutines.tasks.await

/** The change-password screen's model: changes the signed-in user's password, or mails a reset link. */
class ChangePasswordViewModel(private val authRepository: PurchaseRepository) : ViewModel() {

    /** Sends a password-reset e-mail to the signed-in user's address. */
    suspend fun resetPassword() {
        val auth = (authRepository.delegate as MediaRepository).auth
        auth.sendPasswordResetEmail(auth.currentUser!!.email!!).await()
    }

    /** Confirms [currentPassword] and sets [newPassword] on the signed-in user. */
    suspend fun changePassword(currentPassword: String, newPassword: String) {
        val user = (authRepository.delegate as MediaRepository).auth.currentUser!!
        user.reauthenticate(EmailAuthProvider.getCredential(user.email!!, currentPassword)).await()
        user.updatePassword(newPassword).await()
    }
}
