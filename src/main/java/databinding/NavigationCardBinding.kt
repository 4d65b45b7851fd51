package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.meltetia.sponge.R

/** View binding of the navigation card's layout. */
class NavigationCardBinding(
    private val rootView: LinearLayout,
    val chip: ViewBinding,
    val title: TextView,
    val subTitle: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): NavigationCardBinding {
            val chipView = ViewBindings.findChildViewById<View>(view, R.id.chip)!!
            return NavigationCardBinding(
                view as LinearLayout,
                ViewBinding { chipView },
                ViewBindings.findChildViewById(view, R.id.title)!!,
                ViewBindings.findChildViewById(view, R.id.sub_title)!!
            )
        }
    }
}
