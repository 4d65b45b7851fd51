package cards

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.meltetia.sponge.R

/** View binding of the session card row (layout item_card). */
class ItemCardBinding(
    private val rootView: ConstraintLayout,
    val card: MaterialCardView,
    val clickTarget: MaterialCardView,
    val icon: ImageView,
    val progress: CircularProgressIndicator,
    val subtitle: TextView,
    val title: TextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /** Inflates the row for [parent] without attaching it (the RecyclerView attaches it). */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ItemCardBinding {
            val view = inflater.inflate(R.layout.item_card, parent, false)
            return ItemCardBinding(
                view as ConstraintLayout, view.findViewById(R.id.card), view.findViewById(R.id.click_target),
                view.findViewById(R.id.icon), view.findViewById(R.id.progress), view.findViewById(R.id.subtitle),
                view.findViewById(R.id.title)
            )
        }
    }
}
