/*
 * A settings row that inflates its card layout into itself, fills title, subtitle and an optional
 * chip from XML attributes, and exposes both texts as properties that read and write the bound
 * text views. Tap listeners are attached to the inflated root, not to this outer layout.
 */
package com.meltetia.sponge.ui.controls.settings.navigate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import databinding.NavigationCardBinding
import np.NPFog
import resources.Styleable

class NavigationCard(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {

    private val binding: NavigationCardBinding

    init {
        val view = LayoutInflater.from(context).inflate(NPFog.d(2144636124), this, false)
        addView(view)
        binding = NavigationCardBinding.bind(view)

        // Attribute indices follow the styleable order: 0 is the chip flag, 1 the subtitle and 2
        // the title. The chip stays GONE unless the flag is set.
        context.obtainStyledAttributes(attributeSet, Styleable.NavigationCard, 0, 0).run {
            val title = getString(2)
            val subTitle = getString(1)
            val showIcon = getBoolean(0, false)

            binding.chip.root.visibility = if (showIcon) View.VISIBLE else View.GONE
            binding.title.text = title
            binding.subTitle.text = subTitle

            recycle()
        }
    }

    var title: String
        get() = binding.title.text.toString()
        set(value) {
            binding.title.text = value
        }

    var subTitle: String
        get() = binding.subTitle.text.toString()
        set(value) {
            binding.subTitle.text = value
        }

    /**
     *  Set a callback function to handle when the card is tapped
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        binding.root.setOnClickListener(listener)
    }
}
