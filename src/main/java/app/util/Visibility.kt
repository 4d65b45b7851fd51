package app.util

import android.view.View
import com.bumptech.glide.c_2

/** Shows the view. */
fun View.visible() = c_2.C(this)

/** Hides the view without keeping its space. */
fun View.gone() = c_2.n(this)

/** Stops the view from taking clicks, without changing how it looks. */
fun View.disableClicks() {
    isClickable = false
    isFocusable = false
}

/** The colour that the theme gives to [attr]. */
fun android.content.Context.resolveThemeAttribute(attr: Int): Int = c_2.x(this, attr)
