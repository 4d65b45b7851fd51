package prefs

import androidx.datastore.preferences.core.longPreferencesKey

/** Keys of the app's DataStore preferences. */
object PreferenceKey {
    /** The session the final-action screens last opened. */
    val storedId = longPreferencesKey("current_session_id")
}
