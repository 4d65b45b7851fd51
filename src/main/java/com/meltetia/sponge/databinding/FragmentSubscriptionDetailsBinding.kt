package com.meltetia.sponge.databinding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.meltetia.sponge.R

/** View binding of the premium details screen. */
class FragmentSubscriptionDetailsBinding(
    private val rootView: ConstraintLayout,
    val contentLayout: View,
    val descriptionText: TextView,
    val errorLayout: View,
    val featuresList: RecyclerView,
    val planCard: View,
    val planTitle: TextView,
    val shimmerLayout: View
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentSubscriptionDetailsBinding =
            FragmentSubscriptionDetailsBinding(
                view as ConstraintLayout,
                ViewBindings.findChildViewById(view, R.id.content_layout)!!,
                ViewBindings.findChildViewById(view, R.id.description_text)!!,
                ViewBindings.findChildViewById(view, R.id.error_layout)!!,
                ViewBindings.findChildViewById(view, R.id.features_list)!!,
                ViewBindings.findChildViewById(view, R.id.plan_card)!!,
                ViewBindings.findChildViewById(view, R.id.plan_title)!!,
                ViewBindings.findChildViewById(view, R.id.shimmer_layout)!!
            )
    }
}
