/*
 * A settings row with a title, subtitle, optional chip and toggle, configured from XML attributes
 * when inflated. Callers set the toggle state with setChecked and receive changes through a
 * handler wrapped in SwitchCheckedListener.
 */
package com.meltetia.sponge.ui.controls.settings.toggle

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import bindings.SwitchCardBinding
import com.bumptech.glide.c_2
import np.NPFog
import resources.Styleable
import switchcard.SwitchCheckedListener

class SwitchCard(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {

    private val binding: SwitchCardBinding

    init {
        val view = LayoutInflater.from(context).inflate(NPFog.d(2144636123), this, false)
        addView(view)
        binding = SwitchCardBinding.bind(view)

        // Indices follow the styleable order: 0 is the chip flag, 1 the subtitle and 2 the title.
        // The flag defaults to false when the attribute is absent, which picks the second branch
        // below.
        context.obtainStyledAttributes(attributeSet, Styleable.SwitchCard, 0, 0).run {
            val title = getString(2)
            val subtitle = getString(1)
            val showChip = getBoolean(0, false)

            binding.title.text = title
            binding.subTitle.text = subtitle

            if (showChip) c_2.C(binding.chip.root) else c_2.n(binding.chip.root)

            recycle()
        }
    }

    fun setChecked(isChecked: Boolean) {
        binding.toggle.isChecked = isChecked
    }

    fun setOnCheckedChangeListener(handler: (Boolean) -> Unit) {
        binding.toggle.setOnCheckedChangeListener(
            SwitchCheckedListener(handler, 0)
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
