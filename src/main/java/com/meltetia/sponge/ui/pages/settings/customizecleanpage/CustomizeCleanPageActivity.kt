/*
 * Shows four switch cards that control the clean page layout, each backed by one boolean key in
 * the preferences store. onCreate inflates the binding, reads every key with its default, sets
 * each card's checked state, and only then attaches listeners that write each new value back under
 * the same key. The header's back button closes the activity.
 */
package com.meltetia.sponge.ui.pages.settings.customizecleanpage

import com.meltetia.sponge.databinding.CustomizeCleanPageBinding
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.d_2
import dagger.hilt.android.AndroidEntryPoint
import analytics.AnalyticsLogger
import javax.inject.Inject
import preferences.PreferencesStore

/**
 * Activity that allows users to customize the clean page layout.
 */
@AndroidEntryPoint
class CustomizeCleanPageActivity : AppCompatActivity() {

    lateinit var binding: CustomizeCleanPageBinding

    @Inject
    lateinit var preferences: PreferencesStore

    @Inject
    lateinit var helper: AnalyticsLogger

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CustomizeCleanPageBinding.inflate(layoutInflater)
        d_2.p(this, binding.root)

        // Three options default to true and proceed-on-top defaults to false, so with nothing
        // stored the cards start on, on, off, on.
        val showFileInfo = preferences.sharedPreferences.getBoolean("clean_page_show_file_info", true)
        binding.cardShowFileInfo.setChecked(showFileInfo)
        val showImageStrip = preferences.sharedPreferences.getBoolean("clean_page_show_image_strip", true)
        binding.cardShowImageStrip.setChecked(showImageStrip)
        val proceedOnTop = preferences.sharedPreferences.getBoolean("clean_page_proceed_on_top", false)
        binding.cardProceedOnTop.setChecked(proceedOnTop)
        val showOrganizeBar = preferences.sharedPreferences.getBoolean("clean_page_show_organize_bar", true)
        binding.cardShowOrganizeBar.setChecked(showOrganizeBar)

        // These listeners are attached only after every setChecked call above, so seeding the
        // cards from storage cannot write through them. Each key string here must match the one
        // read above.
        binding.cardShowFileInfo.setOnCheckedChangeListener { v ->
            preferences.putBoolean("clean_page_show_file_info", v)
        }
        binding.cardShowImageStrip.setOnCheckedChangeListener { v ->
            preferences.putBoolean("clean_page_show_image_strip", v)
        }
        binding.cardProceedOnTop.setOnCheckedChangeListener { v ->
            preferences.putBoolean("clean_page_proceed_on_top", v)
        }
        binding.cardShowOrganizeBar.setOnCheckedChangeListener { v ->
            preferences.putBoolean("clean_page_show_organize_bar", v)
        }

        binding.header.setOnBackClickListener { finish() }
    }
}
