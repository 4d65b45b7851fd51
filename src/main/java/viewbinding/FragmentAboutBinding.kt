package viewbinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.meltetia.sponge.ui.controls.header.HeaderView

/** Views of the About screen: the two e-mail links, the header and the version label. */
class FragmentAboutBinding(
    private val root: ConstraintLayout,
    val firstLinkView: TextView,
    val secondLinkView: TextView,
    val headerView: HeaderView,
    val labelView: TextView,
    val kind: Int
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root
}
