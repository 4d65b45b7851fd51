package binding

import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView

/** View binding of the completed-session row: date, two counts, size, type icon and title. */
class CompletedSessionRowBinding(
    private val rootView: MaterialCardView,
    val updatedTimeText: TextView,
    val deletedCountText: TextView,
    val fileCountText: TextView,
    val sizeText: TextView,
    val typeIcon: ImageView,
    val titleText: TextView
) : ViewBinding {
    override fun getRoot(): MaterialCardView = rootView
}
