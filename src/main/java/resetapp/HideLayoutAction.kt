/*
 * Passes the binding's overlay layout to com.bumptech.glide.c_2.n, then navigates up. ResetAppFlow
 * calls it on Dispatchers.Main.
 */
package resetapp

import com.meltetia.sponge.ui.pages.settings.reset_app.ResetAppFragment
import androidx.constraintlayout.widget.ConstraintLayout

class HideLayoutAction(private val fragment: ResetAppFragment) {
    suspend operator fun invoke() =
        with(fragment.binding) {
            com.bumptech.glide.c_2.n(overlayLayout as ConstraintLayout)
            // This uses the fragment's NavController to leave the current destination.
            androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigateUp()
        }
}
