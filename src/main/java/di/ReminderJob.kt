package di

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.sessions.SessionStore
import com.meltetia.sponge.R
import preferences.PreferencesStore

/**
 * The reminder that [com.meltetia.sponge.feature.reminders.work.ReminderWorker] delivers: [kind] is
 * "monthly_reminder" (time for this month's clean-up) or "pending_session_reminder" (sessions are
 * left unfinished), each shown while its setting is on.
 */
class ReminderJob(
    private val context: Context,
    private val preferences: PreferencesStore,
    private val sessions: SessionStore,
    private val kind: String?
) {

    suspend fun run() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED ||
            !preferences.sharedPreferences.getBoolean(kind + "_pn_enabled", true)
        ) {
            return
        }
        val text = if (kind == "pending_session_reminder") {
            if (sessions.loadSessions().isEmpty()) return
            R.string.reminder_pending_text
        } else {
            R.string.reminder_monthly_text
        }
        val manager = context.getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(
            NotificationChannel("reminders", context.getString(R.string.reminder_channel_name), NotificationManager.IMPORTANCE_DEFAULT)
        )
        val notification = NotificationCompat.Builder(context, "reminders")
            .setSmallIcon(android.R.drawable.ic_popup_reminder)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(context.getString(text))
            .setAutoCancel(true)
            .setContentIntent(
                PendingIntent.getActivity(
                    context, 0, context.packageManager.getLaunchIntentForPackage(context.packageName), PendingIntent.FLAG_IMMUTABLE
                )
            )
            .build()
        manager.notify(kind.hashCode(), notification)
    }
}
