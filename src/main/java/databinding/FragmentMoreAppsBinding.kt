package databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** View binding of the more-apps screen: its empty text and the app list. */
class FragmentMoreAppsBinding(
    private val rootView: ConstraintLayout,
    val emptyView: TextView,
    val recyclerView: RecyclerView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
