/*
 * Runs one age-check pass. It updates the layout on the main dispatcher, runs the view model's
 * checker against the host activity on the caller's dispatcher, then handles the returned state on
 * main.
 */
package ui.auth.age

import com.meltetia.sponge.ui.pages.auth.age.AuthAgeStatusFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AuthAgeStateObserver(private val fragment: AuthAgeStatusFragment) {
    suspend fun observe() {
        withContext(Dispatchers.Main) {
            AuthAgeLayoutUpdater(fragment).update()
        }

        val state = fragment.viewModel.value.ageChecker.check(fragment.requireActivity())
        withContext(Dispatchers.Main) {
            AuthAgeEffectHandler(state, fragment).handle()
        }
    }
}
