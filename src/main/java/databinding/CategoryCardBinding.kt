package databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator

/** View binding of the media-type row of the clean-modes list (count, thumbnail, badge, category name, progress). */
class CategoryCardBinding(
    @JvmField val rootView: MaterialCardView,
    val thumbnailFrame: MaterialCardView,
    val primaryText: TextView,
    val thumbnail: ImageView,
    val badge: MaterialCardView,
    val secondaryText: TextView,
    val progressBar: CircularProgressIndicator
) : ViewBinding {
    override fun getRoot(): MaterialCardView = rootView
}
