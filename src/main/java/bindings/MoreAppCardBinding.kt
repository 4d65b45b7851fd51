package bindings

import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView

/** View binding of the more-apps row: card, description, icon and title. */
class MoreAppCardBinding(
    val card: MaterialCardView,
    val subtitle: TextView,
    val thumbnail: ImageView,
    val title: TextView
) : ViewBinding {
    override fun getRoot(): MaterialCardView = card
}
