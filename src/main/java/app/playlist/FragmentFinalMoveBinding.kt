package app.playlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.meltetia.sponge.R

/** Views of the final move screen: loading state, the items grouped by target folder, count and buttons. */
class FragmentFinalMoveBinding(private val root: View) : ViewBinding {
    val loadingLayout: View = root.findViewById(R.id.final_move_loading)
    val contentLayout: View = root.findViewById(R.id.final_move_content)
    val recyclerView: RecyclerView = root.findViewById(R.id.final_move_list)
    val countLabel: TextView = root.findViewById(R.id.final_move_count)
    val cancelButton: View = root.findViewById(R.id.final_move_cancel)
    val confirmButton: View = root.findViewById(R.id.final_move_confirm)

    override fun getRoot(): View = root

    companion object {
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean) =
            FragmentFinalMoveBinding(inflater.inflate(R.layout.fragment_final_move, container, attach))
    }
}
