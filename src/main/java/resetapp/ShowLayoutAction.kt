/*
 * Passes the binding's overlay layout, cast to ConstraintLayout, to com.bumptech.glide.c_2.C
 * before the data is cleared.
 */
package resetapp

import com.meltetia.sponge.ui.pages.settings.reset_app.ResetAppFragment
import androidx.constraintlayout.widget.ConstraintLayout

class ShowLayoutAction(private val fragment: ResetAppFragment) {
    suspend operator fun invoke() =
        with(fragment.binding) {
            com.bumptech.glide.c_2.C(overlayLayout as ConstraintLayout)
        }
}
