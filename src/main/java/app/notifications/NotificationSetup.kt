package app.notifications

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.meltetia.sponge.feature.reminders.work.ReminderWorker
import java.util.concurrent.TimeUnit
import preferences.PreferencesStore

/** Schedules the reminder notifications that the settings leave enabled. */
class NotificationSetup(private val context: Context, private val preferences: PreferencesStore) {

    fun setup() {
        val workManager = WorkManager.getInstance(context)
        if (preferences.sharedPreferences.getBoolean("monthly_reminder_pn_enabled", true)) {
            workManager.enqueueUniquePeriodicWork(
                "monthly_reminder",
                ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequestBuilder<ReminderWorker>(30, TimeUnit.DAYS).build()
            )
        } else {
            workManager.cancelUniqueWork("monthly_reminder")
        }
    }
}
