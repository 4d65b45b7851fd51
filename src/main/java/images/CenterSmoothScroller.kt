package images

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/** Smooth scroller that stops with the target item in the middle of the list. */
class CenterSmoothScroller(context: Context, private val kind: Int) : LinearSmoothScroller(context) {
    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
        (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
}
