package com.meltetia.sponge.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.facebook.shimmer.ShimmerFrameLayout
import com.meltetia.sponge.R

/** View binding of the trash screen (layout fragment_trash). */
class TrashBinding(
    private val rootView: ConstraintLayout,
    val actionText: TextView,
    val bannerCard: View,
    val count: TextView,
    val deleteButton: View,
    val recycler: RecyclerView,
    val restoreButton: View,
    val selectButton: View,
    val shimmer: ShimmerFrameLayout,
    val subtitle: TextView,
    val title: View
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TrashBinding {
            val view = inflater.inflate(R.layout.fragment_trash, parent, false)
            if (attachToParent) parent?.addView(view)
            return TrashBinding(
                view as ConstraintLayout,
                ViewBindings.findChildViewById(view, R.id.action_text)!!,
                ViewBindings.findChildViewById(view, R.id.banner_card)!!,
                ViewBindings.findChildViewById(view, R.id.trash_count)!!,
                ViewBindings.findChildViewById(view, R.id.delete_button)!!,
                ViewBindings.findChildViewById(view, R.id.trash_recycler)!!,
                ViewBindings.findChildViewById(view, R.id.restore_button)!!,
                ViewBindings.findChildViewById(view, R.id.select_button)!!,
                ViewBindings.findChildViewById(view, R.id.trash_shimmer)!!,
                ViewBindings.findChildViewById(view, R.id.trash_subtitle)!!,
                ViewBindings.findChildViewById(view, R.id.trash_title)!!
            )
        }
    }
}
