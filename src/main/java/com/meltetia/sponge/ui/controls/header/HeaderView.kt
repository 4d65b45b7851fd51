/*
 * A header bar with a back button, an uppercased title, a menu button and a menu list, all set up
 * from XML attributes. The init block inflates the layout and checks the four children, wraps them
 * in a HeaderBinding, then picks the back-button behaviour from the "mode" attribute and sets the
 * title. Assigning menu replaces the list adapter and shows the menu button only when the model
 * has actions. The title property reads and writes the title text view directly.
 */
package com.meltetia.sponge.ui.controls.header

import app.ui.adapter.SectionListAdapter

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.bumptech.glide.c_2
import com.meltetia.sponge.R

import app.common.ActionClickListener as CommonActionClickListener

import databinding.HeaderBinding

import headers.HeaderClickListener
import headers.HeaderMode
import headers.MenuModel

import java.util.Locale

import np.NPFog

class HeaderView(
    context: Context,
    attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet) {
    var binding: HeaderBinding

    var backClickListener: (() -> Unit)? = null

    init {
        // The layout is inflated without attaching it and then added explicitly as this view's
        // single child.
        val view = LayoutInflater.from(context).inflate(NPFog.d(2144636113), this, false)
        addView(view)
        // Each required child is looked up by id, and a missing one throws NullPointerException
        // naming that resource.
        val backButton = ViewBindings.findChildViewById<ImageButton>(view, 2131296413)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131296413))
        val menuButton = ViewBindings.findChildViewById<ImageButton>(view, 2131296878)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131296878))
        val titleView = ViewBindings.findChildViewById<TextView>(view, 2131297250)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297250))
        val menuList = ViewBindings.findChildViewById<RecyclerView>(view, 2131297257)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297257))
        view as ConstraintLayout
        binding = HeaderBinding(backButton, menuButton, titleView, menuList)

        val a = context.obtainStyledAttributes(attributeSet, R.styleable.HeaderView, 0, 0)
        // If the attribute is absent, -1 is returned and the mode falls back to DISABLED; an index
        // past the end of HeaderMode throws ArrayIndexOutOfBoundsException.
        val modeIndex = a.getInt(R.styleable.HeaderView_mode, -1)
        val mode = if (modeIndex >= 0) HeaderMode.values()[modeIndex] else HeaderMode.DISABLED
        // Branches follow the declaration order of HeaderMode
        when (mode.ordinal) {
            // The host is finished only when the context is itself an Activity; a wrapped context
            // makes the click do nothing.
            0 -> binding.ibHeaderBackButton.setOnClickListener {
                if (context is Activity) context.finish()
            }
            1 -> binding.ibHeaderBackButton.setOnClickListener(HeaderClickListener(this, 0))
            2 -> {
                // Both title margins are set to 20dp using the system display metrics, so at
                // density 2.0 each becomes 40px.
                val layout = binding.tvHeaderTitle.layoutParams as ViewGroup.MarginLayoutParams
                layout.marginStart = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics).toInt()
                layout.marginEnd = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics).toInt()
                binding.tvHeaderTitle.layoutParams = layout
                c_2.n(binding.ibHeaderBackButton)
            }
            3 -> binding.ibHeaderBackButton.setOnClickListener(HeaderClickListener(this, 1))
        }
        // The menu button gets its listener in every mode.
        binding.ibHeaderMenuButton.setOnClickListener(CommonActionClickListener(5, context, this))

        val title = a.getString(R.styleable.HeaderView_title)
        // If no title attribute is given, the text shows "TITLE".
        binding.tvHeaderTitle.text = title?.uppercase()?: "TITLE"
        a.recycle()
    }

    /**
     * The initial value does not go through the setter, so the list has no adapter and the menu
     * button keeps its layout visibility until menu is first assigned.
     */
    var menu: MenuModel = MenuModel(emptyList(), emptyList())
        set(value) {
            // Each assignment builds a new adapter from the sections only, while actions decide
            // only whether the menu button is visible.
            binding.rvHeaderMenu.adapter = SectionListAdapter(1, value.sections)
            binding.ibHeaderMenuButton.visibility = if(value.actions.isEmpty()) View.GONE else View.VISIBLE
            field = value
        }

    var title: String
        get() = binding.tvHeaderTitle.text.toString()
        set(value) {
            // Locale.ROOT makes the case mapping the same on every device locale, and the getter
            // returns this uppercased text, not the original value.
            binding.tvHeaderTitle.text = value.uppercase(Locale.ROOT)
        }

    fun setOnBackClickListener(listener: () -> Unit) {
        backClickListener = listener
    }
}
