/*
 * Creates a Firebase account from an email and password and suspends until the auth task
 * completes; a failed task surfaces as an exception from await.
 */
package auth.createaccount

import kotlinx.coroutines.tasks.await
import androidx.lifecycle.ViewModel
import app.billing2.PurchaseRepository
import app.fragment.MediaRepository

class CreateAccountViewModel(
    val authSource: PurchaseRepository
) : ViewModel() {

    suspend fun createUserWithEmail(email: String, password: String) {
        (authSource.delegate as MediaRepository).auth.createUserWithEmailAndPassword(email, password).await()

    }
}
