package passwordchange

import androidx.navigation.fragment.findNavController
import com.bumptech.glide.c_2
import com.meltetia.sponge.ui.controls.textfield.TextField
import com.meltetia.sponge.ui.pages.auth.change_password.ChangePasswordFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The change-password screen's send step: changes the password from the two fields, then leaves or shows the error. */
class ChangePasswordCoroutine(private val fragment: ChangePasswordFragment) {
    suspend operator fun invoke() {
        val currentField = fragment.binding.fourthView as TextField
        try {
            fragment.viewModel.changePassword(currentField.text, (fragment.binding.thirdView as TextField).text)
            withContext(Dispatchers.Main) { fragment.findNavController().navigateUp() }
        } catch (e: Exception) {
            fragment.analytics.logException(e)
            withContext(Dispatchers.Main) { currentField.setError(e.message ?: fragment.getString(2131952100)) }
        } finally {
            withContext(Dispatchers.Main) {
                c_2.C(fragment.binding.continueButton)
                fragment.hideLoading()
            }
        }
    }
}
