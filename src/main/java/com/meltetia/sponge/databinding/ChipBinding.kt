package com.meltetia.sponge.databinding

import androidx.viewbinding.ViewBinding
import com.google.android.material.chip.Chip

/** View binding of a chip layout whose root is the [chip] itself (the mode screen's group-by and sort chips). */
class ChipBinding(val chip: Chip) : ViewBinding {
    override fun getRoot(): Chip = chip
}
