package bindings

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/** View binding of the permission screen's layout. */
class FragmentPermissionsBinding(val kind: Int, val button: MaterialButton, private val rootView: ConstraintLayout) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
