package app.notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Tells whether the app may post notifications (the POST_NOTIFICATIONS grant on Android 13+). */
class NotificationConfig(private val context: Context) {
    fun areNotificationsEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
