package layouts

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** View binding of the move group row: folder path ([primaryView]) over its image grid ([secondaryView]). */
class PairBinding(
    private val rootView: ConstraintLayout,
    val primaryView: TextView,
    val secondaryView: RecyclerView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
