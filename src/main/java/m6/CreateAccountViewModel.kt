package m6

import kotlinx.coroutines.tasks.await as d
import androidx.lifecycle.ViewModel as c0_2
import app.billing2.PurchaseRepository
import com.google.firebase.auth.FirebaseAuth
import app.fragment.MediaRepository

class CreateAccountViewModel(
    val authSource: PurchaseRepository
) : c0_2() {

    suspend fun createUserWithEmail(email: String, password: String) {
        ((authSource.delegate as MediaRepository).auth as FirebaseAuth).createUserWithEmailAndPassword(email, password).d()

    }
}
