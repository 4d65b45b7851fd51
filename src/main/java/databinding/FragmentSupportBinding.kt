package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.meltetia.sponge.R

/** View binding of the support screen: the contact link showing the support address. */
class FragmentSupportBinding(
    private val rootView: ConstraintLayout,
    val contactLink: TextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSupportBinding {
            val view = inflater.inflate(R.layout.fragment_support, parent, false)
            if (attachToParent) parent?.addView(view)
            return FragmentSupportBinding(view as ConstraintLayout, ViewBindings.findChildViewById(view, R.id.contact_link)!!)
        }
    }
}
