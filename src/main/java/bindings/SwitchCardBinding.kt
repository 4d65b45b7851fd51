package bindings

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.materialswitch.MaterialSwitch
import com.meltetia.sponge.R

/** View binding of the switch card's layout. */
class SwitchCardBinding(
    private val rootView: LinearLayout,
    val chip: ViewBinding,
    val title: TextView,
    val subTitle: TextView,
    val toggle: MaterialSwitch
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): SwitchCardBinding {
            val chipView = ViewBindings.findChildViewById<View>(view, R.id.chip)!!
            return SwitchCardBinding(
                view as LinearLayout,
                ViewBinding { chipView },
                ViewBindings.findChildViewById(view, R.id.title)!!,
                ViewBindings.findChildViewById(view, R.id.sub_title)!!,
                ViewBindings.findChildViewById(view, R.id.toggle)!!
            )
        }
    }
}
