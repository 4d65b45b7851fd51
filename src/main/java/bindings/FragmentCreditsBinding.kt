package bindings

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.meltetia.sponge.R

/** Views of the credits screen: the list of credited works and the translators' lines. */
class FragmentCreditsBinding(
    private val root: View,
    val recyclerView: RecyclerView,
    val japanese: TextView,
    val spanish: TextView,
    val portuguese: TextView
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        fun bind(view: View) = FragmentCreditsBinding(
            view,
            view.findViewById(R.id.credits_list),
            view.findViewById(R.id.credits_japanese),
            view.findViewById(R.id.credits_spanish),
            view.findViewById(R.id.credits_portuguese)
        )
    }
}
