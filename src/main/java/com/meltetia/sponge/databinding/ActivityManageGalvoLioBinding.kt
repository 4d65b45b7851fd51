package com.meltetia.sponge.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.meltetia.sponge.R
import com.meltetia.sponge.ui.controls.header.HeaderView

/** View binding of the move-to albums screen. */
class ActivityManageGalvoLioBinding(
    private val rootView: ConstraintLayout,
    val addButton: MaterialButton,
    val albumsList: RecyclerView,
    val confirmButton: MaterialButton,
    val headerView: HeaderView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): ActivityManageGalvoLioBinding =
            ActivityManageGalvoLioBinding(
                view as ConstraintLayout,
                ViewBindings.findChildViewById(view, R.id.add_button)!!,
                ViewBindings.findChildViewById(view, R.id.albums_list)!!,
                ViewBindings.findChildViewById(view, R.id.confirm_button)!!,
                ViewBindings.findChildViewById(view, R.id.headerView)!!
            )
    }
}
