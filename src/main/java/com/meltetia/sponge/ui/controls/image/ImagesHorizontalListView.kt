/*
 * A horizontal strip of images shown in a RecyclerView. The init block inflates the layout and
 * installs a CenterLayoutManager, an ImageListAdapter and no item animator. It also forwards
 * adapter clicks to onImageSelect. setImages hands each new list to the adapter's submitList.
 */
package com.meltetia.sponge.ui.controls.image

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.lifecycle.bindings.ListItemDiffCallback

import databinding.ImagesBinding

import media.ImageItem
import images.ImageListAdapter

import np.NPFog

class ImagesHorizontalListView(
    context: Context,
    attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet) {
    val binding: ImagesBinding
    val adapter: ImageListAdapter
    var onImageSelect: ((ImageItem) -> Unit)? = null

    init {
        val view = LayoutInflater.from(context).inflate(NPFog.d(2144636126), this, false)
        addView(view)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131296747)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131296747))
        view as ConstraintLayout
        binding = ImagesBinding(recyclerView)

        binding.rvHIVImages.layoutManager = CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL)
        adapter = ImageListAdapter(ListItemDiffCallback(4))
        binding.rvHIVImages.adapter = adapter
        // With a null item animator, list updates show up without change animations.
        binding.rvHIVImages.itemAnimator = null
        // The lambda reads onImageSelect at click time, so it can be assigned after init; while it
        // is null, clicks are dropped.
        adapter.onImageClick = { onImageSelect?.invoke(it) }
    }

    fun setImages(imageList: List<ImageItem>) {
        adapter.submitList(imageList);
    }
}
