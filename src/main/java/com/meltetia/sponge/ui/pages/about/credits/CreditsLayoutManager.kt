package com.meltetia.sponge.ui.pages.about.credits

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class CreditsLayoutManager(context: Context) : LinearLayoutManager(context) {

    /** Vertical scrolling is turned off for the credits list. */
    override fun canScrollVertically(): Boolean {
        return false
    }
}
