/*
 * Runs the reset sequence. The overlay is shown on the main thread, the database is cleared in one
 * transaction, and a tutorial preference is set to false.
 */
package resetapp

import com.meltetia.sponge.core.database.SpongeDatabase
import com.meltetia.sponge.ui.pages.settings.reset_app.ResetAppFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.ValueHelpers

class ResetAppFlow(private val fragment: ResetAppFragment) {
    suspend operator fun invoke() {
        // Shows the overlay layout.
        withContext(Dispatchers.Main) { ShowLayoutAction(fragment).invoke() }

        // Clears the stored data once the overlay is shown.
        fragment.viewModel.let { vm ->
            val repository = vm.repository
            // The repository is cast to SpongeDatabase. Any other type would throw
            // ClassCastException before clearing.
            val task = Runnable { (repository as SpongeDatabase).clearAllTables() }
            (repository as SpongeDatabase).runInTransaction(task)
        }

        // This stores false under "swipe_clean_tutorial_viewed" after the tables are cleared.
        ValueHelpers.putBooleanPreference(fragment.viewModelFactory.sharedPreferences, "swipe_clean_tutorial_viewed", false)

        // Hides the overlay layout.
        withContext(Dispatchers.Main) { HideLayoutAction(fragment).invoke() }
    }
}
