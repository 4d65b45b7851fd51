package ui.auth.age

import androidx.lifecycle.ViewModel
import app.valvolix.ValvoLixManager
import kotlinx.coroutines.flow.MutableStateFlow

/** The age-status screen's model: the age check, and the retries that run it again. */
class AuthAgeViewModel : ViewModel() {
    val ageChecker = AgeChecker(ValvoLixManager())

    /** Each new value asks the screen to run the check again (the first one runs it the first time). */
    val retryRequests = MutableStateFlow(0)

    fun checkVerificationResult() {
        retryRequests.value++
    }

    fun checkValvoLix() {
        retryRequests.value++
    }
}
