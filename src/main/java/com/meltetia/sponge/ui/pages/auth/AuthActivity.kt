/*
 * Inflates the authentication layout, hands its root to d_2.p along with this activity, and sets
 * how the window reacts to the keyboard.
 */
package com.meltetia.sponge.ui.pages.auth

import android.os.Bundle
import android.view.WindowManager
import com.bumptech.glide.d_2
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityAuthBinding
import di.EntryPointActivity

@AndroidEntryPoint
class AuthActivity : EntryPointActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityAuthBinding.inflate(layoutInflater)
        d_2.p(this, binding.root)

        // With ADJUST_PAN the window pans to keep the focused field visible rather than resizing
        // when the keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }
}
