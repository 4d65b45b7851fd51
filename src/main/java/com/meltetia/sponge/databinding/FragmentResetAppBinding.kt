package com.meltetia.sponge.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.meltetia.sponge.R

/** View binding of the reset app screen. */
class FragmentResetAppBinding(
    private val rootView: ConstraintLayout,
    val overlayLayout: ConstraintLayout,
    val resetButton: MaterialButton
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentResetAppBinding =
            FragmentResetAppBinding(
                view as ConstraintLayout,
                ViewBindings.findChildViewById(view, R.id.overlay_layout)!!,
                ViewBindings.findChildViewById(view, R.id.reset_button)!!
            )
    }
}
