package com.meltetia.sponge.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.facebook.shimmer.ShimmerFrameLayout
import com.meltetia.sponge.R

/** View binding of the included-albums screen: loading shimmer, empty background, upgrade card, album list. */
class IncludedAlbumsBinding(
    private val rootView: ConstraintLayout,
    val card: View,
    val contentView: View,
    val emptyBackground: View,
    val recycler: RecyclerView,
    val shimmer: ShimmerFrameLayout
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): IncludedAlbumsBinding =
            IncludedAlbumsBinding(
                view as ConstraintLayout,
                ViewBindings.findChildViewById(view, R.id.upgrade_card)!!,
                ViewBindings.findChildViewById(view, R.id.content_view)!!,
                ViewBindings.findChildViewById(view, R.id.empty_background)!!,
                ViewBindings.findChildViewById(view, R.id.albums_recycler)!!,
                ViewBindings.findChildViewById(view, R.id.shimmer)!!
            )
    }
}
