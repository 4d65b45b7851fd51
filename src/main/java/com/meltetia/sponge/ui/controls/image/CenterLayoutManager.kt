/*
 * A LinearLayoutManager whose smooth scrolls run through a CenterSmoothScroller instead of the
 * default scroller. Both constructors pass straight through to LinearLayoutManager, and the
 * orientation constructor always creates a non-reversed layout.
 */
package com.meltetia.sponge.ui.controls.image

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import images.CenterSmoothScroller

class CenterLayoutManager : LinearLayoutManager {
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) :
        super(context, attrs, defStyleAttr, defStyleRes)

    constructor(context: Context?, orientation:Int) : super(context, orientation, false)

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int,
    ) {
        // The target position must be set before startSmoothScroll, which uses it to find the view
        // to scroll toward; the state argument is not used.
        val smoothScroller = CenterSmoothScroller(recyclerView.context, 0).apply {
            targetPosition = position
        }
        startSmoothScroll(smoothScroller)
    }
}
