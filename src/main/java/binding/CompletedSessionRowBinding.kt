package binding

import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView

/** View binding of the completed-session row: date, two counts, size, type icon and title. */
class CompletedSessionRowBinding(
    private val rootView: MaterialCardView,
    val firstView: TextView,
    val secondView: TextView,
    val thirdView: TextView,
    val fourthView: TextView,
    val fifthView: ImageView,
    val sixthView: TextView
) : ViewBinding {
    override fun getRoot(): MaterialCardView = rootView
}
