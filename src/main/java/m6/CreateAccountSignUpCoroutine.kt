package m6

import com.meltetia.sponge.ui.controls.textfield.TextField
import com.meltetia.sponge.ui.pages.auth.create_account.CreateAccountFragment
import D7.n_2
import kotlinx.coroutines.withContext

class CreateAccountSignUpCoroutine(
    private val fragment: CreateAccountFragment,
) {
    suspend operator fun invoke() {
        try {
            fragment.viewModel.createUserWithEmail(
                fragment.navArgs.value.email,
                (fragment.binding.createAccountEmail as TextField).text
            )

            withContext(n_2.a) {
                onSignUpSuccess(fragment)
            }
        } catch (e: I3.k) {
            (fragment.binding.createAccountEmail as TextField).setError(fragment.getString(2131952159))
        } catch (e: Q3.k) {
            (fragment.binding.createAccountEmail as TextField).setError(fragment.getString(2131952151))
        } catch (e: I3.m_2) {
            (fragment.binding.createAccountEmail as TextField).setError(fragment.getString(2131952156))
        } catch (e: Exception) {
            fragment.analytics.recordException(e)
            (fragment.binding.createAccountEmail as TextField).setError(fragment.getString(2131952100))
        } finally {
            withContext(n_2.a) {
                onSignUpFinished(fragment)
            }
        }
    }
}
