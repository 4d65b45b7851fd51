/*
 * Runs the injected ReminderJob as a WorkManager coroutine task and reports success once its run
 * call returns.
 */
package com.meltetia.sponge.feature.reminders.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import di.ReminderJob

class ReminderWorker(
    context: Context,
    parameters: WorkerParameters,
    val body: ReminderJob
) : CoroutineWorker(
    context,
    parameters
) {
    override suspend fun doWork(): Result {
        body.run()

        // Any normal return counts as success, so WorkManager never retries this work.
        return Result.success()
    }
}
