/*
 * Receives single values from the settings screen's pickers and switches and saves each one,
 * casting the value to the type its branch expects. Most branches write straight to shared
 * preferences. The two notification branches first check the system permission; if the user turns
 * one on while notifications are blocked, they launch the permission request and save nothing. The
 * theme branch also applies the night mode at once, through UiModeManager on API 31 and above and
 * through AppCompatDelegate below that.
 */
package app.settings

import android.app.UiModeManager
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import logging.Logger
import app.util.ValueHelpers as PreferenceHelper
import app.sorting.SortOrder
import direction.SwipeDirection
import app.theme.ThemeMode
import com.meltetia.sponge.ui.controls.settings.navigate.NavigationCard
import com.meltetia.sponge.ui.pages.settings.SettingsFragment
import java.util.Locale

/**
 * Value callback for the settings page; [action] selects which setting the received value updates.
 */
class SettingsChangeHandler : (Any?) -> Unit {

    /**
     * Values 0 through 7 have their own branches; any other value falls through to the theme
     * branch.
     */
    val action: Int
    val fragment: SettingsFragment

    constructor(fragment: SettingsFragment, action: Int) {
        this.action = action
        this.fragment = fragment
    }

    override fun invoke(value: Any?) {
        when (action) {
            // default sort order
            0 -> {
                val sort = value as SortOrder
                // The enum constant's name is stored, so renaming a SortOrder constant changes the
                // saved value.
                fragment.preferences.sharedPreferences.edit().putString("images_cleaning_default_sort", sort.name).apply()
                val binding = fragment.binding
                val title = fragment.getString(sort.titleRes())
                // Locale.ROOT keeps the lowercasing independent of device-specific casing rules.
                val lowerTitle = title.lowercase(Locale.ROOT)
                (binding.itemPlaybackBehavior as NavigationCard).subTitle = lowerTitle
                return Unit
            }

            // random count
            1 -> {
                val count = value as Int
                val binding = fragment.binding
                // The count is passed as the format argument of the string resource.
                val subTitle = fragment.getString(2131951726, count)
                (binding.itemLevel as NavigationCard).subTitle = subTitle
                return Unit
            }

            // monthly reminder notification
            2 -> {
                val enabled = value as Boolean
                // Turning the switch on while notifications are blocked requests the permission
                // and stores nothing. Turning it off, or on with permission, saves the value. For
                // example, with notifications blocked, true launches the request and false is
                // saved.
                if (!fragment.notificationConfig.areNotificationsEnabled() && enabled) {
                    if (!fragment.notificationConfig.areNotificationsEnabled()) {
                        fragment.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS", null)
                    }
                } else {
                    val viewModel = fragment.viewModel
                    val prefs = viewModel.prefs
                    // The write and the setup rerun happen only when the value differs from the
                    // stored one, which defaults to true, so repeating the same value does no
                    // work.
                    if (prefs.sharedPreferences.getBoolean("monthly_reminder_pn_enabled", true) != enabled) {
                        PreferenceHelper.putBooleanPreference(prefs.sharedPreferences, "monthly_reminder_pn_enabled", enabled)
                        viewModel.notificationSetup.setup()
                    }
                }
                return Unit
            }

            // pending session reminder notification
            3 -> {
                val enabled = value as Boolean
                // Follows the same rule as the monthly reminder, but under its own preference key.
                if (!fragment.notificationConfig.areNotificationsEnabled() && enabled) {
                    if (!fragment.notificationConfig.areNotificationsEnabled()) {
                        fragment.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS", null)
                    }
                } else {
                    val viewModel = fragment.viewModel
                    val prefs = viewModel.prefs
                    if (prefs.sharedPreferences.getBoolean("pending_session_reminder_pn_enabled", true) != enabled) {
                        PreferenceHelper.putBooleanPreference(prefs.sharedPreferences, "pending_session_reminder_pn_enabled", enabled)
                        viewModel.notificationSetup.setup()
                    }
                }
                return Unit
            }

            // button animation
            4 -> {
                val enabled = value as Boolean
                PreferenceHelper.putBooleanPreference(fragment.preferences.sharedPreferences, "swipe_cleaning_enable_animation_on_buttons", enabled)
                return Unit
            }

            // video sound
            5 -> {
                val enabled = value as Boolean
                PreferenceHelper.putBooleanPreference(fragment.preferences.sharedPreferences, "video_play_sound", enabled)
                return Unit
            }

            // share text
            6 -> {
                val enabled = value as Boolean
                val prefs = fragment.preferences
                // Turning sharing off stores an empty string; turning it on stores
                // defaultShareText again.
                val text = if (!enabled) "" else prefs.defaultShareText
                prefs.sharedPreferences.edit().putString("media_share_text", text).apply()
                return Unit
            }

            // delete swipe direction
            7 -> {
                // Only 0 maps to LEFT; every other integer maps to RIGHT.
                val direction = if ((value as Int) == 0) SwipeDirection.LEFT else SwipeDirection.RIGHT
                fragment.preferences.sharedPreferences.edit().putString("delete_swipe_direction", direction.name).apply()
                return Unit
            }

            // theme
            else -> {
                val index = value as Int
                Logger.log()
                val prefs = fragment.preferences
                // Index 1 gives LIGHT, 2 gives DARK and anything else gives SYSTEM.
                val themeMode = if (index != 1) if (index != 2) ThemeMode.SYSTEM else ThemeMode.DARK else ThemeMode.LIGHT
                prefs.sharedPreferences.edit().putString("theme_mode", themeMode.name).apply()

                // On API 31 and above, UiModeManager applies the mode for this app only, with 1
                // meaning night off and 2 night on.
                if (Build.VERSION.SDK_INT >= 31) {
                    val uiModeManager = fragment.requireContext().getSystemService("uimode") as UiModeManager
                    // the system option keeps the manager's current night mode
                    val nightMode = when (index) {
                        0 -> uiModeManager.getNightMode()
                        1 -> 1
                        else -> 2
                    }
                    uiModeManager.setApplicationNightMode(nightMode)
                } else {
                    // -1 follows the system setting
                    val nightMode = when (index) {
                        // AppCompatDelegate uses 1 for night off and 2 for night on.
                        0 -> -1
                        1 -> 1
                        else -> 2
                    }
                    AppCompatDelegate.setDefaultNightMode(nightMode)
                }
                return Unit
            }
        }
    }
}
