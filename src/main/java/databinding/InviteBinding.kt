package databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/** Views of the invite screen: its share button. */
class InviteBinding(val kind: Int, private val rootView: ConstraintLayout, val button: MaterialButton) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
