package com.meltetia.sponge.ui.pages.home

import androidx.activity.OnBackPressedCallback

/** While Home's drawer is open, Back closes the drawer instead of leaving the screen. */
class DrawerBackListener(private val fragment: HomeFragment) : OnBackPressedCallback(false) {
    var isOpen = false
    var callback: (() -> Unit)? = { isEnabled = isOpen }

    override fun handleOnBackPressed() {
        fragment.drawer.closeDrawers()
    }
}
