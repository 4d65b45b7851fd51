package headers

import android.view.View
import androidx.navigation.findNavController
import com.meltetia.sponge.ui.controls.header.HeaderView

/** The header's back button: 0 goes up in the navigation, 1 runs the screen's own back action. */
class HeaderClickListener(private val header: HeaderView, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) {
            header.findNavController().navigateUp()
        } else {
            header.backClickListener?.invoke()
        }
    }
}
