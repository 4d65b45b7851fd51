package preferences

import android.content.Context
import android.content.SharedPreferences
import app.sorting.SortOrder
import direction.SwipeDirection
import com.meltetia.sponge.R

/** The app's settings and flags, kept in its default shared preferences. */
class PreferencesStore(private val context: Context) {
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    /** Same preferences, under the name several callers use. */
    val prefs: SharedPreferences get() = sharedPreferences

    /** Text put in front of shared media when the user has not written one. */
    val defaultShareText: String get() = context.getString(R.string.default_share_text)

    fun getPremium(): Boolean = sharedPreferences.getBoolean("premium", false)

    fun isPremium(): Boolean = getPremium()

    fun setPremium(value: Boolean) {
        sharedPreferences.edit().putBoolean("premium", value).apply()
    }

    fun putBoolean(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    /** Order of the media in new sessions, as chosen in the settings. */
    fun getSortOption(): SortOrder =
        SortOrder.valueOf(sharedPreferences.getString("images_cleaning_default_sort", SortOrder.LATEST_FIRST.name)!!)

    fun sessionSortOption(): SortOrder = getSortOption()

    fun isDateTakenEnabled(): Boolean = sharedPreferences.getBoolean("images_by_date_taken_enabled", false)

    fun isDateModifiedEnabled(): Boolean = sharedPreferences.getBoolean("images_by_date_modified_enabled", false)

    /** Whether the backend lists subscription benefits for the user (kept apart from the premium flag). */
    fun setHasSubscriptions(value: Boolean) {
        sharedPreferences.edit().putBoolean("has_subscriptions", value).apply()
    }

    /** The side that deletes when swiping, as chosen in the settings. */
    fun deleteSwipeDirection(): SwipeDirection =
        SwipeDirection.valueOf(sharedPreferences.getString("delete_swipe_direction", SwipeDirection.LEFT.name)!!)

    fun thumbnailsEnabled(): Boolean = sharedPreferences.getBoolean("album_thumbnails_enabled", true)

    /** Whether the swipe screen shows its keep button (else its delete button); no key in the code, chosen here. */
    fun isSwipeEnabled(): Boolean = sharedPreferences.getBoolean("swipe_enabled", false)

    /** How many items the final delete screen shows at once (key chosen here; nothing in the code writes it). */
    fun getPageSize(): Long = sharedPreferences.getLong("image_limit", 2000L)
}
