package com.meltetia.sponge.ui.controls.settings.radio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.bumptech.glide.c_2
import com.meltetia.sponge.R
import databinding.RadioCardBinding
import logging.Logger
import np.NPFog
import radiocard.CheckedChangeListener
import radiocard.OptionClickListener
import resources.Styleable

// Custom RadioCard Composed of 3 buttons
class RadioCard(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {

    private val binding: RadioCardBinding

    init {
        val view = LayoutInflater.from(context).inflate(NPFog.d(2144636125), this, false)
        addView(view)
        binding = RadioCardBinding.bind(view)

        context.obtainStyledAttributes(attributeSet, Styleable.RadioCard, 0, 0).run {
            val option1Title = getString(0)
            val option2Title = getString(1)
            val option3Title = getString(2)
            val title = getString(3)

            binding.title.text = title

            setRadioButtons(option1Title, option2Title, option3Title)

            recycle()
        }

        binding.option1.setOnClickListener(OptionClickListener(0))
        binding.option2.setOnClickListener(OptionClickListener(1))
        binding.option3.setOnClickListener(OptionClickListener(2))
    }

    // The current checked index
    val checkedIndex get() = getIndexForViewId(binding.group.checkedRadioButtonId)
    // Set the checked index from outside
    fun setCheckedIndex(index: Int) {
        val viewId = getViewIdForIndex(index)
        binding.group.check(viewId)
        Logger.log()
    }

    // A neat util function for dynamically binding the text on the radio buttons
    private fun setRadioButtons(vararg options: String?) {
        options.getOrNull(0)?.let { c_2.C(binding.option1); binding.option1.text = it }
        options.getOrNull(1)?.let { c_2.C(binding.option2); binding.option2.text = it }
        options.getOrNull(2)?.let { c_2.C(binding.option3); binding.option3.text = it }
    }

    /*
     * Keeping track of checkedIndex is a little tricky if we're using Radio Buttons
     *   convert from id -> index
     */
    private val getIndexForViewId: (Int) -> Int = {
        when (it) {
            R.id.option_1 -> 0
            R.id.option_2 -> 1
            else -> 2
        }
    }

    /*
     * Convert from index -> id
     */
    private val getViewIdForIndex: (Int) -> Int = {
        when (it) {
            0 -> R.id.option_1
            1 -> R.id.option_2
            else -> R.id.option_3
        }
    }

    /**
     *  Set a callback function to handle when an option is checked
     */
    fun setOnCheckedChangeListener(handler: (Int) -> Unit) {
        binding.group.setOnCheckedChangeListener(
            CheckedChangeListener(this, handler)
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
