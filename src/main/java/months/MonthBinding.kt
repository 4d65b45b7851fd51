package months

import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator

/** View binding of the month row of the clean-modes list (thumbnail, count, badge, month name, progress). */
class MonthBinding(
    @JvmField val rootView: MaterialCardView,
    val thumbnailFrame: MaterialCardView,
    val count: TextView,
    val thumbnail: ImageView,
    val badge: MaterialCardView,
    val title: TextView,
    val progressBar: CircularProgressIndicator
) : ViewBinding {
    override fun getRoot(): MaterialCardView = rootView
}
