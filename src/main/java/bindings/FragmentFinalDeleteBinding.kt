package bindings

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.meltetia.sponge.R

/** Views of the final delete screen: loading placeholder, the grid of items, texts and buttons. */
class FragmentFinalDeleteBinding(
    private val root: View,
    val shimmer: View,
    val contentLayout: View,
    val recyclerView: RecyclerView,
    val titleText: TextView,
    val summaryText: TextView,
    val summaryCard: View,
    val primaryButton: Button,
    val secondaryButton: Button
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        fun bind(view: View) = FragmentFinalDeleteBinding(
            view,
            view.findViewById(R.id.final_delete_loading),
            view.findViewById(R.id.final_delete_content),
            view.findViewById(R.id.final_delete_list),
            view.findViewById(R.id.final_delete_title),
            view.findViewById(R.id.final_delete_summary),
            view.findViewById(R.id.final_delete_more_card),
            view.findViewById(R.id.final_delete_button),
            view.findViewById(R.id.final_delete_secondary_button)
        )
    }
}
