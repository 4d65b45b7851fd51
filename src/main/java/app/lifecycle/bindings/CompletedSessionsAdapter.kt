/*
 * Shows completed sessions as cards in a list: onCreateViewHolder inflates a row layout and checks
 * every required child view before wrapping them in a CompletedSessionRowBinding, and
 * onBindViewHolder copies one SessionItem's title, update time, counts, size and media-type icon
 * into that binding. Every bound row gets an ActionClickListener built with kind 0, which runs
 * nothing on click.
 */
package app.lifecycle.bindings

import android.content.res.ColorStateList
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.recycler.tasks.BaseItemAdapter
import app.recycler.tasks.BaseViewHolder
import androidx.viewbinding.ViewBindings
import binding.CompletedSessionRowBinding
import com.google.android.material.card.MaterialCardView
import np.NPFog

class CompletedSessionsAdapter : BaseItemAdapter(ListItemDiffCallback(0)) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view to the parent itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(NPFog.d(2144636058), parent, false)
        // Each required child is looked up in turn; the id of the first one missing is reported
        var missingId = 2131296434
        val updatedView = ViewBindings.findChildViewById(view, 2131296434) as TextView?
        if (updatedView != null) {
            missingId = 2131296745
            if ((ViewBindings.findChildViewById(view, 2131296745) as ImageView?) != null) {
                missingId = 2131296746
                val pageCountView = ViewBindings.findChildViewById(view, 2131296746) as TextView?
                if (pageCountView != null) {
                    missingId = 2131296748
                    if ((ViewBindings.findChildViewById(view, 2131296748) as ImageView?) != null) {
                        missingId = 2131296749
                        val fileCountView = ViewBindings.findChildViewById(view, 2131296749) as TextView?
                        if (fileCountView != null) {
                            missingId = 2131297142
                            if ((ViewBindings.findChildViewById(view, 2131297142) as ImageView?) != null) {
                                missingId = 2131297144
                                val sizeView = ViewBindings.findChildViewById(view, 2131297144) as TextView?
                                if (sizeView != null) {
                                    missingId = 2131297248
                                    val typeIcon = ViewBindings.findChildViewById(view, 2131297248) as ImageView?
                                    if (typeIcon != null) {
                                        missingId = 2131297250
                                        val titleView = ViewBindings.findChildViewById(view, 2131297250) as TextView?
                                        if (titleView != null) {
                                            // Reached only when all nine looked-up children exist;
                                            // seven are kept in the binding, and the root must be
                                            // a MaterialCardView or the cast throws.
                                            val binding = CompletedSessionRowBinding(
                                                view as MaterialCardView, updatedView, pageCountView,
                                                fileCountView, sizeView, typeIcon, titleView
                                            )
                                            return CompletedSessionViewHolder(binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Fails at inflation instead of binding a row with absent views later.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Holders and items from this adapter are always CompletedSessionViewHolder and SessionItem; anything
     * else throws ClassCastException.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val cacheHolder = holder as CompletedSessionViewHolder
        val item = getItem(position) as SessionItem
        val binding = cacheHolder.binding
        val ctx = (binding.root as MaterialCardView).context

        (binding.titleText as TextView).text = item.middleTitle
        // The update time is turned into text by a helper that takes the row's context.
        val timeStr = com.bumptech.glide.c_2.A(item.updatedAt, ctx)
        (binding.updatedTimeText as TextView).text = timeStr

        val fileCount = item.fileCount.toString()
        (binding.fileCountText as TextView).text = fileCount

        val sizeView = binding.sizeText as TextView
        // The byte count becomes a short human-readable size, using the view's context for locale
        // and units.
        val formatted = Formatter.formatShortFileSize(sizeView.context, item.sizeBytes)
        sizeView.text = formatted

        val deletedItemCount = item.deletedItemCount.toString()
        (binding.deletedCountText as TextView).text = deletedItemCount

        val mediaType = item.mediaType
        // Maps by ordinal, so the four icons follow CleaningType's declaration order; reordering
        // that enum swaps icons, and any ordinal above 3 throws NoWhenBranchMatchedException.
        val iconRes = when (mediaType.ordinal) {
            0 -> 2131165431
            1 -> 2131165367
            2 -> 2131165429
            3 -> 2131165459
            else -> throw NoWhenBranchMatchedException()
        }
        val iconView = (binding.typeIcon as ImageView)
        iconView.setImageResource(iconRes)
        val root = binding.root as MaterialCardView
        // The tint is derived from the same media type as the icon, so icon and colour change
        // together.
        val tint = com.bumptech.glide.c_2.B(mediaType, root.context)
        iconView.setImageTintList(ColorStateList.valueOf(tint))
        // A fresh listener is built on every bind; its constructor stores the adapter and discards
        // the item.
        root.setOnClickListener(ActionClickListener(this, item))
    }
}
