package layouts

import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView

/** View binding of the move-to album chip: card ([primaryView]) holding the album name ([secondaryView]). */
class AlbumLabelBinding(
    private val rootView: FrameLayout,
    val primaryView: MaterialCardView,
    val secondaryView: TextView
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}
