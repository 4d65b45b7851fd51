package m6

import F2.d
import androidx.lifecycle.c0_2
import app.billing2.PurchaseRepository
import com.google.firebase.auth.FirebaseAuth
import v4.MediaRepository

class CreateAccountViewModel(
    val authSource: PurchaseRepository
) : c0_2() {

    suspend fun createUserWithEmail(email: String, password: String) {
        ((authSource.mediaRepository as MediaRepository).auth as FirebaseAuth).createUserWithEmailAndPassword(email, password).d()
    }
}
