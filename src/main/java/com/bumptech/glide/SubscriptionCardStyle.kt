package com.bumptech.glide

import com.google.android.material.card.MaterialCardView
import com.meltetia.sponge.R

/** Settings subscription card while premium is active: outlined in the theme's primary colour. */
fun MaterialCardView.applyActiveStyle() {
    strokeWidth = (2 * resources.displayMetrics.density).toInt()
    strokeColor = c_2.x(context, R.attr.colorPrimary)
}

/** Settings subscription card without premium: no outline. */
fun MaterialCardView.applyInactiveStyle() {
    strokeWidth = 0
}
