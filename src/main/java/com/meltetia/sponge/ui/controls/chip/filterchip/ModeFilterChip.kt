package com.meltetia.sponge.ui.controls.chip.filterchip

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.chip.Chip

/** Checkable chip of the mode screen: while checked, groups whose media are all reviewed are hidden. */
class ModeFilterChip(context: Context, attrs: AttributeSet?) : Chip(context, attrs) {
    var onFilterChanged: ((Boolean) -> Unit)? = null

    val hideCompleted: Boolean get() = isChecked

    init {
        isCheckable = true
        setOnCheckedChangeListener { _, checked -> onFilterChanged?.invoke(checked) }
    }
}
