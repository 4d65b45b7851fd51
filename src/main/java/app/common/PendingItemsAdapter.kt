/*
 * Builds and binds RecyclerView rows for one of eight kinds of card, and the kind is fixed for the
 * whole adapter by the constructor's viewType rather than chosen per row. onCreateViewHolder
 * inflates the matching layout, looks up its required child views and wraps them in a binding and
 * a holder. onBindViewHolder casts both the holder and the item from getItem to the pair that kind
 * expects, then fills in text, progress, strike-through, thumbnails and badges. Every row's tap
 * sends its bound item to the shared callback, and nested-grid rows forward selections from their
 * inner grid adapter to that same callback. All submitted items must match the adapter's viewType,
 * or the casts fail.
 */
package app.common

import album.model.MoveToAlbum
import app.clean.selection.AlbumListItem
import app.clean.selection.AlbumViewHolder
import app.clean.selection.CardViewHolder
import app.clean.selection.CategoryGroup
import app.clean.selection.MonthListItem
import app.clean.selection.ThumbnailViewHolder
import app.cleanup.MonthSummaryHolder
import app.cleanup.MonthSummaryItem
import app.playlist.NestedGridHolder
import app.playlist.PlaylistGroup
import app.recycler.tasks.AdapterHost
import app.recycler.tasks.BaseItemAdapter
import app.recycler.tasks.BaseViewHolder
import app.fenbevex.LabelHolder
import app.trash.MediaAdapter
import databinding.CardBinding
import databinding.CategoryCardBinding
import bindings.MoreAppCardBinding
import cards.ItemCardBinding
import sessions.CleaningType
import layouts.AlbumLabelBinding
import layouts.PairBinding
import months.MonthBinding
import moreapps.MoreAppItem
import moreapps.MoreAppHolder
import androidx.viewbinding.ViewBindings as ViewLookup
import android.content.res.ColorStateList
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator
import np.NPFog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The int passed as viewType picks the layout and item type for every row: values 0 to 6 each have
 * their own branch, and any other value falls to the app-card branch. It is set at construction,
 * so one adapter instance never mixes row kinds.
 */
class PendingItemsAdapter(
    host: AdapterHost,
    val viewType: Int
) : BaseItemAdapter(host) {

    /**
     * Every branch sends its bound item here, and nested grids send the inner adapter's selected
     * value. While this is null, the safe call drops clicks and selections. It is read when the
     * click happens, not at bind time, so it can be set after rows are already bound.
     */
    var callback: ((Any) -> Unit)? = null

    /**
     * The viewType parameter is not used here: the branch comes from this adapter's own viewType
     * property, so every holder it creates has the same shape.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        // missingId follows the child view being looked up, for the error message
        return when (this.viewType) {
            // Branches 0 and 3 inflate the same generated card binding but wrap it in different
            // holder types, and onBindViewHolder casts each one back to its own type.
            0 -> {
                val binding = ItemCardBinding.inflate(LayoutInflater.from(parent.context), parent)
                ItemHolder(binding)
            }
            // This is the nested-grid row: a title text plus an inner RecyclerView that
            // bindNestedGrid fills.
            1 -> {
                // The view is inflated against parent with attachToRoot false, so the parent
                // supplies layout params but RecyclerView, not the inflater, adds the view.
                val view = LayoutInflater.from(parent.context).inflate(NPFog.d(2144636039), parent, false)
                var missingId = 2131296380
                val titleView = ViewLookup.findChildViewById(view, 2131296380) as TextView?
                if (titleView != null) {
                    missingId = 2131297042
                    val gridView = ViewLookup.findChildViewById(view, 2131297042) as RecyclerView?
                    if (gridView != null) {
                        val binding = PairBinding(view as ConstraintLayout, titleView, gridView)
                        return NestedGridHolder(binding)
                    }
                }
                // Views are checked in order and the first null stops the chain, so later ids are
                // never looked up and the exception names only that first absent child.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // This is the label row used for MoveToAlbum items: a clickable card plus one text
            // view.
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(NPFog.d(2144636044), parent, false)
                var missingId = 2131296376
                val cardView = ViewLookup.findChildViewById(view, 2131296376) as MaterialCardView?
                if (cardView != null) {
                    missingId = 2131296379
                    val titleView = ViewLookup.findChildViewById(view, 2131296379) as TextView?
                    if (titleView != null) {
                        val binding = AlbumLabelBinding(view as FrameLayout, cardView, titleView)
                        return LabelHolder(binding)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            3 -> {
                val binding = ItemCardBinding.inflate(LayoutInflater.from(parent.context), parent)
                MonthSummaryHolder(binding)
            }
            // This is the album row. All seven lookups must succeed in this order before the
            // binding is built, and the first null skips the rest and falls through to the throw.
            4 -> {
                val view = LayoutInflater.from(parent.context).inflate(NPFog.d(2144636060), parent, false)
                var missingId = 2131296379
                val labelView = ViewLookup.findChildViewById(view, 2131296379) as TextView?
                if (labelView != null) {
                    missingId = 2131296737
                    val frameView = ViewLookup.findChildViewById(view, 2131296737) as MaterialCardView?
                    if (frameView != null) {
                        missingId = 2131296739
                        val textView = ViewLookup.findChildViewById(view, 2131296739) as TextView?
                        if (textView != null) {
                            missingId = 2131296744
                            val imageView = ViewLookup.findChildViewById(view, 2131296744) as ImageView?
                            if (imageView != null) {
                                missingId = 2131296753
                                val badgeView = ViewLookup.findChildViewById(view, 2131296753) as MaterialCardView?
                                if (badgeView != null) {
                                    missingId = 2131296925
                                    // This ImageView must exist but is not kept in the binding;
                                    // branches 5 and 6 repeat the same presence-only check.
                                    if ((ViewLookup.findChildViewById(view, 2131296925) as ImageView?) != null) {
                                        missingId = 2131297023
                                        val indicator = ViewLookup.findChildViewById(view, 2131297023) as CircularProgressIndicator?
                                        if (indicator != null) {
                                            val binding = CardBinding(view as MaterialCardView, labelView, frameView, textView,
                                                imageView, badgeView, indicator)
                                            return AlbumViewHolder(binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // Branches 5 and 6 repeat branch 4's lookup chain but use a different label id and
            // build CategoryCardBinding and MonthBinding respectively.
            5 -> {
                val view = LayoutInflater.from(parent.context).inflate(NPFog.d(2144636032), parent, false)
                var missingId = 2131296737
                val frameView = ViewLookup.findChildViewById(view, 2131296737) as MaterialCardView?
                if (frameView != null) {
                    missingId = 2131296739
                    val textView = ViewLookup.findChildViewById(view, 2131296739) as TextView?
                    if (textView != null) {
                        missingId = 2131296744
                        val imageView = ViewLookup.findChildViewById(view, 2131296744) as ImageView?
                        if (imageView != null) {
                            missingId = 2131296753
                            val badgeView = ViewLookup.findChildViewById(view, 2131296753) as MaterialCardView?
                            if (badgeView != null) {
                                missingId = 2131296855
                                val labelView = ViewLookup.findChildViewById(view, 2131296855) as TextView?
                                if (labelView != null) {
                                    missingId = 2131296925
                                    if ((ViewLookup.findChildViewById(view, 2131296925) as ImageView?) != null) {
                                        missingId = 2131297023
                                        val indicator = ViewLookup.findChildViewById(view, 2131297023) as CircularProgressIndicator?
                                        if (indicator != null) {
                                            val binding = CategoryCardBinding(view as MaterialCardView, frameView, textView, imageView,
                                                badgeView, labelView, indicator)
                                            return ThumbnailViewHolder(binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            6 -> {
                val view = LayoutInflater.from(parent.context).inflate(NPFog.d(2144636033), parent, false)
                var missingId = 2131296737
                val frameView = ViewLookup.findChildViewById(view, 2131296737) as MaterialCardView?
                if (frameView != null) {
                    missingId = 2131296739
                    val textView = ViewLookup.findChildViewById(view, 2131296739) as TextView?
                    if (textView != null) {
                        missingId = 2131296744
                        val imageView = ViewLookup.findChildViewById(view, 2131296744) as ImageView?
                        if (imageView != null) {
                            missingId = 2131296753
                            val badgeView = ViewLookup.findChildViewById(view, 2131296753) as MaterialCardView?
                            if (badgeView != null) {
                                missingId = 2131296866
                                val labelView = ViewLookup.findChildViewById(view, 2131296866) as TextView?
                                if (labelView != null) {
                                    missingId = 2131296925
                                    if ((ViewLookup.findChildViewById(view, 2131296925) as ImageView?) != null) {
                                        missingId = 2131297023
                                        val indicator = ViewLookup.findChildViewById(view, 2131297023) as CircularProgressIndicator?
                                        if (indicator != null) {
                                            val binding = MonthBinding(view as MaterialCardView, frameView, textView, imageView,
                                                badgeView, labelView, indicator)
                                            return CardViewHolder(binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                // Any viewType outside 0 to 6 lands here and builds the app card row.
                val view = LayoutInflater.from(parent.context).inflate(NPFog.d(2144636047), parent, false)
                var missingId = 2131296572
                val textView = ViewLookup.findChildViewById(view, 2131296572) as TextView?
                if (textView != null) {
                    missingId = 2131296598
                    // The button and the card found at the next lookup are only checked for
                    // presence; the binding keeps just the root, two text views and the image.
                    if ((ViewLookup.findChildViewById(view, 2131296598) as MaterialButton?) != null) {
                        missingId = 2131296727
                        if ((ViewLookup.findChildViewById(view, 2131296727) as MaterialCardView?) != null) {
                            missingId = 2131296729
                            val imageView = ViewLookup.findChildViewById(view, 2131296729) as ImageView?
                            if (imageView != null) {
                                missingId = 2131297250
                                val secondTextView = ViewLookup.findChildViewById(view, 2131297250) as TextView?
                                if (secondTextView != null) {
                                    val binding = MoreAppCardBinding(view as MaterialCardView, textView, imageView,
                                        secondTextView)
                                    return MoreAppHolder(binding)
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }

    /**
     * Holders are recycled, so each branch resets everything it may have changed on an earlier
     * row, such as paint flags, instead of only setting them when needed.
     */
    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int
    ) {
        when (viewType) {
            0 -> {
                val itemHolder = holder as ItemHolder
                val item = getItem(position) as PendingSessionRow
                itemHolder.binding.run {
                    val context = (root as ConstraintLayout).context
                    // The colour returned for this cleaning type is applied to the card
                    // background, the progress indicator and the icon tint, so all three match.
                    val color = c_2.B(item.cleaningType, context)
                    
                    // Random-type sessions show a fixed string resource instead of their
                    // middleTitle.
                    val title = if (item.cleaningType == CleaningType.RANDOM)
                        context.getString(NPFog.d(2144046427))
                    else item.middleTitle
                    (this.title as TextView).text = title
                    (subtitle as TextView).text = c_2.A(item.updatedAt, context)
                    
                    val progressIndicator = progress as CircularProgressIndicator
                    // toInt truncates a fractional progress, for example 42.9 becomes 42. The
                    // false argument sets it without animation, so a recycled row does not animate
                    // from the previous row's value.
                    progressIndicator.setProgress(item.progress.toInt(), false)
                    (card as MaterialCardView).setCardBackgroundColor(color)
                    progressIndicator.setIndicatorColor(color)
                    (icon as ImageView).imageTintList = ColorStateList.valueOf(color)
                    
                    (clickTarget as MaterialCardView).setOnClickListener { callback?.invoke(item) }
                }
            }
            // Branch 1 uses the same bind method as the payload overload below.
            1 -> {
                bindNestedGrid(holder as NestedGridHolder, position)
            }
            // Only the bucket display name is shown, but a tap sends the whole MoveToAlbum object
            // to the callback.
            2 -> {
                val labelHolder = holder as LabelHolder
                val moveToAlbum = getItem(position) as MoveToAlbum
                labelHolder.binding.run {
                    (secondaryView as TextView).text = moveToAlbum.bucketDisplayName
                    (primaryView as MaterialCardView).setOnClickListener { callback?.invoke(moveToAlbum) }
                }
            }
            // This is the same card as branch 0, used for month summaries: the title is always the
            // item's own, and the subtitle goes through c_2.A with the context, as branch 0 does
            // with updatedAt.
            3 -> {
                val sessionHolder = holder as MonthSummaryHolder
                val item = getItem(position) as MonthSummaryItem
                sessionHolder.binding.run {
                    val context = (root as ConstraintLayout).context
                    val color = c_2.B(item.type, context)
                    
                    (title as TextView).text = item.title
                    (subtitle as TextView).text = c_2.A(item.subtitle, context)
                    val progressIndicator = progress as CircularProgressIndicator
                    progressIndicator.setProgress(item.progress.toInt(), false)
                    
                    // setIndicatorColor takes varargs, so the single colour is wrapped in an array
                    // and spread; one colour gives the same result as branch 0's direct call.
                    val colors = intArrayOf(color)
                    (card as MaterialCardView).setCardBackgroundColor(color)
                    progressIndicator.setIndicatorColor(*colors)
                    (icon as ImageView).imageTintList = ColorStateList.valueOf(color)
                    
                    (clickTarget as MaterialCardView).setOnClickListener { callback?.invoke(item) }
                }
            }
            // This is the album row: name, reviewed/total counts, thumbnail, percentage ring and
            // badge.
            4 -> {
                val albumHolder = holder as AlbumViewHolder
                val item = getItem(position) as AlbumListItem
                albumHolder.binding.run {
                    primaryText.text = item.bucketName
                    val totalImages = item.totalImagesCount
                    val reviewedImages = item.reviewedImagesCount

                    // An album counts as finished once reviewed reaches total, so 10 reviewed of
                    // 10, or more reviewed than total, sets the strike-through flag.
                    if (totalImages <= reviewedImages) {
                        primaryText.paintFlags = primaryText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    } else {
                        // Clearing with an and of the inverse keeps the view's other paint flags,
                        // which matters because this holder may have been struck through for a
                        // previous album.
                        primaryText.paintFlags = primaryText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    }

                    // Reviewed comes first, so 3 reviewed of 12 shows as 3/12.
                    secondaryText.text = "$reviewedImages/$totalImages"
                    
                    // Glide.with takes the frame view to find the request's host, while the image
                    // loads into the inner thumbnail ImageView.
                    Glide.with(thumbnailFrame).load(item.thumbnail).into(thumbnail)
                    
                    // Float division keeps the fraction before scaling, so 3 of 12 gives 0.25 ×
                    // 100 = 25. toInt then truncates, so 1 of 3 gives 33.
                    val progress = ((reviewedImages.toFloat() / totalImages) * 100).toInt()
                    progressBar.setProgress(progress)
                    progressBar.invalidate()

                    // On every bind exactly one of c_2.C or c_2.n gets the badge, chosen by
                    // whether ongoingSessionId is null.
                    if (item.ongoingSessionId != null) {
                        c_2.C(badge)
                    } else {
                        c_2.n(badge)
                    }
                    
                    // The whole card is the tap target and reports the AlbumListItem.
                    root.setOnClickListener { callback?.invoke(item) }
                }
            }
            // In this category row, primaryText holds the pending/total counts, and secondaryText
            // holds a label from d_2.e instead of an item field.
            5 -> {
                val categoryHolder = holder as ThumbnailViewHolder
                val thumbnailItem = getItem(position) as CategoryGroup
                categoryHolder.binding.run {
                    val context = root.context
                    secondaryText.text = d_2.e(thumbnailItem.category, context)

                    val pending = thumbnailItem.pendingCount
                    val total = thumbnailItem.totalCount

                    // Requiring total > 0 keeps an empty 0/0 category from being struck through; 5
                    // pending of 5 is struck.
                    if (total <= pending && total > 0) {
                        secondaryText.paintFlags = secondaryText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    } else {
                        secondaryText.paintFlags = secondaryText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    }

                    // A zero total short-circuits to 0; otherwise 2 pending of 8 gives 25.
                    val progress = if (total > 0) ((pending.toFloat() / total) * 100).toInt() else 0

                    // Pending comes first here, for example 2/8.
                    primaryText.text = "$pending/$total"
                    
                    Glide.with(thumbnailFrame).load(thumbnailItem.coverUri).into(thumbnail)

                    progressBar.setProgress(progress)
                    progressBar.invalidate()

                    // The badge choice matches branch 4 but depends on matchedSessionId.
                    if (thumbnailItem.matchedSessionId != null) {
                        c_2.C(badge)
                    } else {
                        c_2.n(badge)
                    }
                    
                    root.setOnClickListener { callback?.invoke(thumbnailItem) }
                }
            }
            // This is the month row: its title is built from the item's month and year, and the
            // counts, thumbnail, ring and badge follow branch 4's pattern.
            6 -> {
                val monthHolder = holder as CardViewHolder
                val monthItem = getItem(position) as MonthListItem
                monthHolder.binding.run {
                    val titleView = title as TextView
                    // A new formatter on each bind gives the full month name in the device's
                    // default locale.
                    val sdf = SimpleDateFormat("MMMM", Locale.getDefault())
                    val cal = Calendar.getInstance()
                    // The day is set to 1 before the month, so that on a late day of the current
                    // month, moving to a shorter month cannot roll the lenient Calendar over into
                    // the next month.
                    cal.set(Calendar.DAY_OF_MONTH, 1)
                    // monthItem.month goes straight into Calendar.MONTH, which is zero-based, so 0
                    // formats as January's name.
                    cal.set(Calendar.MONTH, monthItem.month)
                    // Only the month name comes from cal, and the year is appended from
                    // monthItem.year, so cal's own year has no effect on the text.
                    titleView.text = "${sdf.format(cal.time)} ${monthItem.year}"

                    // This uses the same completion rule as branch 4: the title is struck through
                    // once reviewed reaches total.
                    if (monthItem.totalImagesCount <= monthItem.reviewedImagesCount) {
                        titleView.paintFlags = titleView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    } else {
                        titleView.paintFlags = titleView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    }

                    (count as TextView).text = "${monthItem.reviewedImagesCount}/${monthItem.totalImagesCount}"
                    
                    Glide.with(thumbnailFrame as MaterialCardView).load(monthItem.thumbnail).into(thumbnail as ImageView)
                    
                    // This is the same percentage as branch 4, for example 6 of 8 reviewed gives
                    // 75.
                    val progress = ((monthItem.reviewedImagesCount.toFloat() / monthItem.totalImagesCount) * 100).toInt()
                    val indicator = progressBar as CircularProgressIndicator
                    indicator.setProgress(progress)
                    indicator.invalidate()

                    val badgeView = badge as MaterialCardView
                    if (monthItem.ongoingSessionId != null) {
                        c_2.C(badgeView)
                    } else {
                        c_2.n(badgeView)
                    }
                    
                    (root as MaterialCardView).setOnClickListener { callback?.invoke(monthItem) }
                }
            }
            else -> {
                // This is the app card row: an underlined title, a subtitle and a center-cropped
                // thumbnail loaded from thumbnailUrl.
                val titleHolder = holder as MoreAppHolder
                val moreAppItem = getItem(position) as MoreAppItem
                titleHolder.binding.run {
                    val titleView = title as TextView
                    titleView.text = moreAppItem.title
                    // The underline is only ever added. All holders of this adapter share this
                    // branch, so each recycled title is underlined again anyway.
                    titleView.paintFlags = titleView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    (subtitle as TextView).text = moreAppItem.subtitle
                    val thumbnailView = thumbnail as ImageView
                    // dontAnimate skips Glide's transition, so a recycled thumbnail changes image
                    // directly.
                    Glide.with(thumbnailView).load(moreAppItem.thumbnailUrl).centerCrop().dontAnimate().into(thumbnailView)
                    (card as MaterialCardView).setOnClickListener { callback?.invoke(moreAppItem) }
                }
            }
        }
    }

    /**
     * RecyclerView calls this payload overload on each bind; here only the nested-grid type
     * handles it itself.
     */
    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Nested grids are rebuilt in full whether or not payloads are present, because
        // bindNestedGrid has no partial-update path.
        if (viewType == 1) {
            if (payloads.isEmpty()) {
                bindNestedGrid(holder as NestedGridHolder, position)
            } else {
                bindNestedGrid(holder as NestedGridHolder, position)
            }
            return
        }
        // All other types hand payload handling to the base adapter.
        super.onBindViewHolder(holder, position, payloads)
    }

    /**
     * Shows the group's path and rebuilds its inner grid; both the plain and the payload bind call
     * it.
     */
    fun bindNestedGrid(
        holder: NestedGridHolder,
        position: Int
    ) {
        val playlistGroup = getItem(position) as PlaylistGroup
        holder.binding.run {
            (primaryView as TextView).text = playlistGroup.path
            val context = (root as ConstraintLayout).context
            val grid = secondaryView as RecyclerView
            // A new one-column GridLayoutManager is set on every bind, so each nested list lays
            // out as a single column.
            grid.layoutManager = GridLayoutManager(context, 1)
            
            // A new MediaAdapter on each bind means the inner grid keeps neither the items nor the
            // listener of the group it showed before.
            grid.adapter = MediaAdapter().apply {
                // Inner selections go to this adapter's callback, which is read when the selection
                // happens, so the outer owner sees them the same way as row taps.
                selectionListener = { selected: Any -> callback?.invoke(selected) }
                // toList hands over a copy, so later changes to playlistGroup.items do not change
                // what the inner adapter holds.
                submitList(playlistGroup.items.toList())
            }
        }
    }
}
