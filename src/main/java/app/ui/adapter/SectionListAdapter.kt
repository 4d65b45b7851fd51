/*
 * Feeds a RecyclerView whose row kind is fixed for the whole list by the viewType given at
 * construction, not by each item: 0 gives category rows, 1 action buttons, 2 section cards, and
 * any other value underlined title rows. onCreateViewHolder inflates the matching layout and
 * checks each required child view. onBindViewHolder casts items[position] to the model for the
 * same type, so every item must be that model or binding throws ClassCastException. Each section
 * card nests a child adapter of type 3 over its categories.
 */
package app.ui.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.common.ActionClickListener as CardClickListener
import app.lifecycle.bindings.ActionClickListener
import androidx.recyclerview.widget.RecyclerView.Adapter as BaseListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder as BaseViewHolder
import actions.ActionItemBinding
import sections.TitleRowBinding
import androidx.viewbinding.ViewBindings as ViewFinder

import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView

import cards.SectionCardBinding

import menu.ActionItem
import actions.ActionViewHolder

import sections.SectionModel
import sections.SectionViewHolder
import sections.TitleModel
import sections.TitleViewHolder

import np.NPFog

class SectionListAdapter(
    val viewType: Int,
    val items: List<Any>,
) : BaseListAdapter<BaseViewHolder>() {

    /**
     * Defaults to type 0, the category rows.
     */
    constructor(items: List<Any>) : this(0, items) {

    }

    /**
     * Every branch returns items.size, so the count is the list size whatever the type.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> items.size
            1 -> items.size
            2 -> items.size
            else -> items.size
        }
    }

    /**
     * The viewType parameter is ignored, which keeps creation in step with onBindViewHolder, since
     * that switches on the same field.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The adapter's own type picks the layout, not the type passed in
        when (this.viewType) {
            0 -> {
                // Children are checked in order, and missingId tracks the one being looked up, so
                // the exception names the first required view that is absent.
                val view = LayoutInflater.from(parent.context).inflate(NPFog.d(2144636057), parent, false)
                var missingId = 2131296729
                val icon = ViewFinder.findChildViewById<android.view.View>(view, 2131296729) as ImageView?
                if (icon != null) {
                    missingId = 2131297234
                    val categoryText = ViewFinder.findChildViewById<android.view.View>(view, 2131297234) as TextView?
                    if (categoryText != null) {
                        return CategoryViewHolder(
                            CategoryItemBinding(view as ConstraintLayout, icon, categoryText, 3)
                        )
                    }
                }
                // getResourceName turns the numeric id into a readable name for the error message.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(NPFog.d(2144636043), parent, false)
                // Action rows require only the ImageButton. A missing one fails immediately with
                // its resource name.
                val imageButton = ViewFinder.findChildViewById<android.view.View>(view, 2131296774) as ImageButton?
                if (imageButton == null) {
                    val resourceName = view.resources.getResourceName(2131296774)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                return ActionViewHolder(
                    ActionItemBinding(4, view as FrameLayout, imageButton)
                )
            }

            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(NPFog.d(2144636056), parent, false)
                // Section cards need three children found in turn. The root itself is then cast to
                // MaterialCardView, so the layout's root must be a card.
                var missingId = 2131296805
                val chipRecycler = ViewFinder.findChildViewById<android.view.View>(view, 2131296805) as RecyclerView?
                if (chipRecycler != null) {
                    missingId = 2131297315
                    val card = ViewFinder.findChildViewById<android.view.View>(view, 2131297315) as MaterialCardView?
                    if (card != null) {
                        missingId = 2131297316
                        val title = ViewFinder.findChildViewById<android.view.View>(view, 2131297316) as TextView?
                        if (title != null) {
                            return SectionViewHolder(
                                SectionCardBinding(view as MaterialCardView, chipRecycler, card, title)
                            )
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            else -> {
                val view = LayoutInflater.from(parent.context).inflate(NPFog.d(2144636059), parent, false)
                var missingId = 2131296447
                // The card is only checked for presence. TitleRowBinding keeps just the root and
                // the title text.
                if (ViewFinder.findChildViewById<android.view.View>(view, 2131296447) as MaterialCardView? != null) {
                    missingId = 2131296803
                    val titleText = ViewFinder.findChildViewById<android.view.View>(view, 2131296803) as TextView?
                    if (titleText != null) {
                        return TitleViewHolder(
                            TitleRowBinding(view as ConstraintLayout, titleText)
                        )
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }

    /**
     * Holder and item casts depend on viewType here matching the type used at creation.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                holder as CategoryViewHolder
                val category = items[position] as CategoryModel
                holder.binding.apply {
                    (root as ConstraintLayout).context.apply {
                        // Every category icon gets the same drawable resource through Glide. Only
                        // the title, resolved as a string resource through the view's context,
                        // comes from the model.
                        Glide.with(this).load(2131165464).into(icon as ImageView)
                        (categoryText as TextView).text = this.getString(category.title)
                    }

                }
            }

            1 -> {
                holder as ActionViewHolder
                val action = items[position] as ActionItem
                // Each bind sets the icon and a new listener carrying this action, replacing
                // whatever a recycled holder had before.
                holder.binding.apply {
                    (imageButton as ImageButton).setImageDrawable(action.iconRes)
                    (imageButton as ImageButton).setOnClickListener(ActionClickListener(action, 15))
                }
            }

            2 -> {
                holder as SectionViewHolder

                val section = items[position] as SectionModel
                // A new child adapter of type 3 is built on every bind, so its categories are
                // created and bound through the title-row branch.
                holder.binding.apply {
                    (title as TextView).text = section.title
                    (chipRecycler as RecyclerView).adapter = SectionListAdapter(3, section.categories)
                    (card as MaterialCardView).setOnClickListener(CardClickListener(6, section, holder.binding))
                }
            }

            else -> {
                holder as TitleViewHolder

                val title = items[position] as TitleModel
                holder.binding.apply {
                    (titleText as TextView).text = title.title
                    val titleView = titleText as TextView
                    // OR-ing adds underline to the existing paint flags. Rebinding a recycled view
                    // leaves the flag set just once.
                    titleView.paintFlags =
                        titleView.paintFlags or Paint.UNDERLINE_TEXT_FLAG  // underline
                    (root as ConstraintLayout).setOnClickListener(CardClickListener(7, title, holder.binding))
                }
            }
        }
    }
}
