package layoutbinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.card.MaterialCardView

/** View binding of the pending sessions screen: list container, list, loading shimmer and the new-session card. */
class PendingSessionsBinding(
    private val rootView: ConstraintLayout,
    val listContainer: ConstraintLayout,
    val recyclerView: RecyclerView,
    val shimmerLayout: ShimmerFrameLayout,
    val cardView: MaterialCardView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
