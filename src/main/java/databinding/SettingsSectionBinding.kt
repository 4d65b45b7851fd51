package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.meltetia.sponge.R

/** View binding of the settings section's layout: its title over the container of its rows. */
class SettingsSectionBinding(
    private val rootView: LinearLayout,
    val title: TextView,
    val container: LinearLayout
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): SettingsSectionBinding =
            SettingsSectionBinding(
                view as LinearLayout,
                ViewBindings.findChildViewById(view, R.id.title)!!,
                ViewBindings.findChildViewById(view, R.id.container)!!
            )
    }
}
