package bindings

import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView

/** View binding of the full-screen video player's layout. */
class ActivityFullScreenVideoBinding(val kind: Int, private val rootView: FrameLayout, val btnClose: MaterialCardView) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}
