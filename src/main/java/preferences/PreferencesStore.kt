package preferences

import android.content.Context
import android.content.SharedPreferences

/** The app's settings and flags, kept in its default shared preferences. */
class PreferencesStore(context: Context) {
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
}
