package unnamed

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.meltetia.sponge.R
import preferences.PreferencesStore

/** The reminder that [com.meltetia.sponge.feature.reminders.work.ReminderWorker] delivers. */
class ReminderJob(private val context: Context, private val preferences: PreferencesStore) {

    fun run() {
        if (!preferences.sharedPreferences.getBoolean("monthly_reminder_pn_enabled", true) ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        val manager = context.getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(
            NotificationChannel("reminders", context.getString(R.string.reminder_channel_name), NotificationManager.IMPORTANCE_DEFAULT)
        )
        val notification = NotificationCompat.Builder(context, "reminders")
            .setSmallIcon(android.R.drawable.ic_popup_reminder)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(context.getString(R.string.reminder_monthly_text))
            .setAutoCancel(true)
            .build()
        manager.notify(1, notification)
    }
}
