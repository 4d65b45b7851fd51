package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.meltetia.sponge.R

/** View binding of the radio card's layout (a title over a group of three options). */
class RadioCardBinding(
    private val rootView: LinearLayout,
    val title: TextView,
    val group: RadioGroup,
    val option1: RadioButton,
    val option2: RadioButton,
    val option3: RadioButton
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): RadioCardBinding =
            RadioCardBinding(
                view as LinearLayout,
                ViewBindings.findChildViewById(view, R.id.title)!!,
                ViewBindings.findChildViewById(view, R.id.group)!!,
                ViewBindings.findChildViewById(view, R.id.option_1)!!,
                ViewBindings.findChildViewById(view, R.id.option_2)!!,
                ViewBindings.findChildViewById(view, R.id.option_3)!!
            )
    }
}
