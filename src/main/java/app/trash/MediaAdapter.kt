/*
 * Shows media cells in a RecyclerView in one of two modes fixed at construction: cellMode 0 binds
 * MediaItem entries from the trash, and cellMode 1 binds MediaImage entries for cleanup review.
 * Both modes inflate the same MediaCellBinding but wrap it in different holders. onBindViewHolder
 * casts both holder and item by mode, so a submitted list must hold only the type that matches its
 * mode. In mode 0, clicks and long clicks go to listeners that get the adapter, item and position,
 * and setSelectionMode clears selections on entry and forces a full rebind.
 */
package app.trash

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.delete.MediaImage
import app.common.ActionClickListener
import app.util.gone
import app.util.visible
import app.lifecycle.bindings.ListItemDiffCallback
import databinding.MediaCellBinding
import com.bumptech.glide.Glide
import com.meltetia.sponge.R
import np.NPFog
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit

/** Adapter for trash items (MediaItem) and cleanup images (MediaImage); the constructor used decides which. */
class MediaAdapter : ListAdapter<Any, RecyclerView.ViewHolder> {

    // region Variables and Properties
    private val cellMode: Int
    /**
     * The click listeners read this to choose between toggling selection and opening the item;
     * outside code changes it only through setSelectionMode.
     */
    var selectionMode: Boolean = false
        /**
         * JvmName renames the private setter because its default JVM name would clash with the
         * setSelectionMode function below.
         */
        @JvmName("updateSelectionMode") private set
    var selectionListener: Any? = null
    // endregion

    // region Constructors
    /** Cleanup Review use */
    constructor() : super(ListItemDiffCallback(5)) {
        // Cleanup review starts with selectionMode on, but the mode 1 binding never reads it.
        cellMode = 1
        selectionMode = true
    }

    /** Trash use */
    constructor(
        config: AsyncDifferConfig<Any>
    ) : super(
        config
    ) {
        // Trash mode starts with selection off.
        cellMode = 0
    }
    // endregion

    // region ListAdapter overrides...
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = when(cellMode) {
        // viewType is ignored; the holder class follows cellMode alone.
        0 -> MediaViewHolder(
            binding = MediaCellBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
            )
        )
        else-> ImageViewHolder(
            binding = MediaCellBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(cellMode) {
            0 -> {
                val viewHolder = (holder as MediaViewHolder)
                // The cast throws ClassCastException if anything other than a MediaItem is
                // submitted in trash mode.
                val item = getItem(position) as MediaItem
                viewHolder.binding.apply {
                    val context = card.context
                    Glide.with(thumbnail).load(item.mediaStoreItem.contentUri).into(thumbnail)
                    // The icon reflects item.selected only while selection mode is on; otherwise
                    // it is hidden, so a recycled cell never shows a stale selection.
                    if (selectionMode) {
                        selectionIcon.visible()
                        Glide.with(selectionIcon).load(
                            if (item.selected) R.drawable.circle_selected
                            else R.drawable.circle_unselected
                        ).into(selectionIcon)
                    } else {
                        selectionIcon.gone()
                    }

                    // Show the days left until expiration, if the item has a date
                    item.mediaStoreItem.dateExpires?.let { dateExpires ->
                        val daysRemaining = ChronoUnit.DAYS.between(
                            LocalDate.now(),
                            dateExpires.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
                        )

                        // daysRemaining counts whole days from today's local date to the expiry's
                        // date in the system zone: an expiry on the next day gives 1, one later
                        // today gives 0, and one already past gives a negative number.
                        dateText.text = context.getString(NPFog.d(2144046468), daysRemaining)
                        dateCard.visible()
                    } ?: run {
                        // With no expiry the date badge is hidden, so a recycled cell does not
                        // keep a previous item's badge.
                        dateCard.gone()
                    }

                    // The listeners capture position at bind time; MediaItemClickListener uses it
                    // to rebind only this cell after a toggle.
                    clickTarget.setOnClickListener(MediaItemClickListener(
                        adapter = this@MediaAdapter,
                        item = item,
                        position = position,
                        context = context,
                    ))

                    clickTarget.setOnLongClickListener(MediaItemLongClickListener(
                        adapter = this@MediaAdapter,
                        item = item,
                        position = position,
                    ))
                }
            }
            else -> {
                val viewHolder = (holder as ImageViewHolder)
                val item = getItem(position) as MediaImage
                viewHolder.binding.apply {
                    Glide.with(thumbnail).load(item.uri).into(thumbnail)
                    val action = item.cleanupAction
                    // Status icon for the cleanup action, if it has one
                    val iconId = when (ActionIconIndex.cleanupActionIndex(action)){
                        // The index derived from the item's cleanupAction picks the badge: 1 shows
                        // the scan icon, 3 to 5 show the selected circle, -1 and 2 show no icon,
                        // and any other index throws NoWhenBranchMatchedException.
                        1 -> R.drawable.scan
                        3, 4, 5 -> R.drawable.circle_selected
                        -1 -> null
                        2 -> null
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // With no icon, selectionIcon is hidden rather than left showing a recycled
                    // image.
                    if(iconId != null) Glide.with(selectionIcon).load(iconId).into(selectionIcon).also {
                        selectionIcon.visible()
                    } else selectionIcon.gone()
                    clickTarget.setOnClickListener(ActionClickListener(
                        8,
                        this@MediaAdapter,
                        item,
                    ))
                }
            }
        }
    }
    // endregion

    // region Methods
    fun setSelectionMode(enabled: Boolean) {
        // Passing the current value does nothing, so selections survive a redundant call.
        if (selectionMode != enabled) {
            selectionMode = enabled

            // Leaving selection mode keeps the flags, but the full refresh below hides every
            // selection icon.
            if (enabled) {
                // Entering selection mode clears selected on every item. The same objects are
                // mutated and resubmitted, and MediaItem equality ignores selected, so the differ
                // may see no change.
                submitList(
                    /* list = */ currentList.map {
                        (it as MediaItem).selected = false
                        return@map it
                    }
                )
            }

            // Explicitly notify all items to refresh the UI
            notifyDataSetChanged()
        }
    }
    // endregion
}
