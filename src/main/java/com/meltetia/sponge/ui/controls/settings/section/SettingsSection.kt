/*
 * A titled settings group that inflates a header-and-container layout and shows the title
 * attribute upper-cased. Children added with layout params, as XML inflation adds them, go into
 * the inner container.
 */
package com.meltetia.sponge.ui.controls.settings.section

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import databinding.SettingsSectionBinding
import np.NPFog
import resources.Styleable

class SettingsSection(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {

    var binding: SettingsSectionBinding

    /**
     * Only this two-argument form is redirected. The single-argument addView in init still
     * attaches the inflated layout to this view, before binding is assigned.
     */
    override fun addView(view: View?, params: ViewGroup.LayoutParams?) {
        binding.container.addView(view, params)
    }

    init {
        val view = LayoutInflater.from(context).inflate(NPFog.d(2144636122), this, false)
        addView(view)
        binding = SettingsSectionBinding.bind(view)

        context.obtainStyledAttributes(attributeSet, Styleable.SettingsSection, 0, 0).run {
            val title = getString(0)

            binding.title.text = title?.uppercase()

            recycle()
        }
    }

}
