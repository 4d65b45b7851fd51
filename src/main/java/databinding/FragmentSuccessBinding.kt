package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.meltetia.sponge.R

/** View binding of the success screen (space freed, items chosen, done button). */
class FragmentSuccessBinding(
    private val rootView: ConstraintLayout,
    val size: TextView,
    val description: TextView,
    val button: MaterialButton
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSuccessBinding {
            val view = inflater.inflate(R.layout.fragment_success, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): FragmentSuccessBinding =
            FragmentSuccessBinding(
                view as ConstraintLayout,
                ViewBindings.findChildViewById(view, R.id.size)!!,
                ViewBindings.findChildViewById(view, R.id.description)!!,
                ViewBindings.findChildViewById(view, R.id.button)!!
            )
    }
}
