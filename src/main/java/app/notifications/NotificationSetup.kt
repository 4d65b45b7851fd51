package app.notifications

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.meltetia.sponge.feature.reminders.work.ReminderWorker
import java.util.concurrent.TimeUnit
import preferences.PreferencesStore

/** Schedules the reminder notifications that the settings leave enabled, and cancels the others. */
class NotificationSetup(private val context: Context, private val preferences: PreferencesStore) {

    fun setup() {
        schedule("monthly_reminder", 30)
        schedule("pending_session_reminder", 3)
    }

    private fun schedule(kind: String, days: Long) {
        val workManager = WorkManager.getInstance(context)
        if (preferences.sharedPreferences.getBoolean(kind + "_pn_enabled", true)) {
            workManager.enqueueUniquePeriodicWork(
                kind,
                ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequestBuilder<ReminderWorker>(days, TimeUnit.DAYS)
                    .setInputData(Data.Builder().putString("kind", kind).build())
                    .build()
            )
        } else {
            workManager.cancelUniqueWork(kind)
        }
    }
}
