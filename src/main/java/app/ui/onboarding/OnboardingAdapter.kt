/*
 * Builds a fixed set of four onboarding pages for a RecyclerView, each inflated from its own
 * layout. Each page's layout is checked for its required child views before being wrapped in a
 * view holder. Binding does nothing, so all page content comes from the layouts themselves.
 */
package app.ui.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

/** Adapter class for RecyclerView displaying onboarding instructions. */
class OnboardingAdapter : RecyclerView.Adapter<OnboardingViewHolder>() {

    // Throws for the first of the given ids that the view does not contain.
    private fun View.requireViews(@IdRes vararg ids: Int) = ids.forEach {
        // Fails on the first missing id and names its resource, so an incomplete layout breaks
        // when the holder is created rather than when the view is used.
        ViewBindings.findChildViewById<View>(this, it) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(it)}")
    }

    /**
     * Fixed at four pages; the click listener's next-page step wraps with the same modulus.
     */
    override fun getItemCount() = 4

    /**
     * Returning the position makes every page its own view type, so viewType in onCreateViewHolder
     * equals the page index 0 to 3.
     */
    override fun getItemViewType(position: Int) = position

    override fun onBindViewHolder(holder: OnboardingViewHolder, position: Int) {
        // No-op
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnboardingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val layout = when (viewType) {
            0 -> inflater.inflate(2131492999, parent, false).apply {
                requireViews(2131296563, 2131296565, 2131296572, 2131296781, 2131296783, 2131297250)
            }
            1 -> inflater.inflate(2131493000, parent, false).apply {
                requireViews(2131296572, 2131296683, 2131296684, 2131296863, 2131296865, 2131297029, 2131297033, 2131297250)
            }
            2 -> inflater.inflate(2131493001, parent, false).apply {
                requireViews(2131296572, 2131296668, 2131296670, 2131297129, 2131297132, 2131297250)
            }
            else -> inflater.inflate(2131493002, parent, false).apply {
                requireViews(2131296572, 2131297099, 2131297100, 2131297250)
            }
        }
        // The cast throws if a layout's root is not a ConstraintLayout.
        return OnboardingViewHolder(layout as ConstraintLayout)
    }
}
