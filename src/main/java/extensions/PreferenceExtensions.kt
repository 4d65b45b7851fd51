package extensions

import android.content.SharedPreferences
import app.util.ValueHelpers

/** Writes a boolean preference (the extension form of [ValueHelpers.putBooleanPreference]). */
fun SharedPreferences.putBooleanPreference(key: String, value: Boolean) = ValueHelpers.putBooleanPreference(this, key, value)
