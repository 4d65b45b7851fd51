package databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator

/** View binding of the album row of the clean-modes list (album name, count, thumbnail, progress, badge). */
class CardBinding(
    @JvmField val rootView: MaterialCardView,
    val primaryText: TextView,
    val thumbnailFrame: MaterialCardView,
    val secondaryText: TextView,
    val thumbnail: ImageView,
    val badge: MaterialCardView,
    val progressBar: CircularProgressIndicator
) : ViewBinding {
    override fun getRoot(): MaterialCardView = rootView
}
