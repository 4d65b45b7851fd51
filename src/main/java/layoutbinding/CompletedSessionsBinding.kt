package layoutbinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.button.MaterialButton

/** View binding of the completed sessions screen: list, empty state (itemMain), shimmer and the swipe button. */
class CompletedSessionsBinding(
    private val rootView: ConstraintLayout,
    val recyclerView: RecyclerView,
    val itemMain: ConstraintLayout,
    val shimmer: ShimmerFrameLayout,
    val button: MaterialButton
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
