// Library internals that R8 merged into TaskRunnable; kept out of the build (README).
// Kinds 0-11 and 15-18: view tags, Firebase Perf prefs, ResourcesCompat font callback, Firebase components
// (OptionalProvider / LazySet / thread factory / Tasks.call), datatransport job finish, Crashlytics upload.
package app.work

import android.app.job.JobParameters
import android.content.Context
import android.graphics.Typeface
import android.os.Process
import android.os.StrictMode
import android.view.View
import app.appstate.AppStateEvent
import app.appstate.AppStateKind
import app.appstate.MetricBuilder
import app.binding.ItemCardBinding
import app.callbacks.CompletionHolder
import app.components.ListHolder
import app.components.ProviderHolder
import app.concurrent.PriorityHolder
import app.concurrent.TaskCompletion
import app.fonts.FontCallback
import app.host.ExecutorHolder
import app.host.ResultHolder
import app.inject.ValueRef
import app.lists.ListUpdater
import app.metrics.StatsPair
import app.metrics.StatsTarget
import app.perf.SharedPrefsHolder
import app.priority.UploadPriority
import app.reports.ReportScheduler
import app.runnables.ResultTask
import app.settings.StoreFlag
import app.task.ThreadLock
import app.transport.TransportTarget
import app.transport.UploadRuntime
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.perf.metrics.AppStartTrace
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

class TaskRunnable constructor(val kind: Int, val payload: Any?, val further: Any? ) : Runnable {
    override fun run() {
        when(kind) {
            0 -> {
                val holder = payload as TagHolder
                val views = further as Array<View>
                if (holder.timestampTagId != -1) {
                    for (v in views)
                        v.setTag(holder.timestampTagId, System.nanoTime())
                }
                if (holder.clearTagId != -1) {
                    for (v in views)
                        v.setTag(holder.clearTagId, null)
                }
            }
            1 -> {
                val holder = payload as SharedPrefsHolder
                val context = further as Context?
                if (holder.prefs == null && context != null) {
                    holder.prefs = context.getSharedPreferences("FirebasePerfSharedPrefs", Context.MODE_PRIVATE)
                }
            }
            2 -> {
                val reciever = payload as FontCallback
                val typeface = further as Typeface
                reciever.onFontReady(typeface)
            }
            3 -> {
                val task = payload as Runnable
                val lock = further as ThreadLock
                try {
                    task.run()
                } finally {
                    lock.release()
                }
            }
            4 -> {
                val trace = payload as AppStartTrace
                trace.b.c((further as MetricBuilder).build() as AppStateEvent, AppStateKind.FOREGROUND_BACKGROUND)
            }
            5 -> {
                val holder = payload as StatsTarget
                val stats1 = further as StatsPair
                holder.record(stats1.first, stats1.second)
            }
            6 -> {
                val holder = payload as ProviderHolder
                val value = further as ValueRef
                if (holder.provider !== ProviderHolder.UNSET) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                val handler = synchronized(holder) {
                    val handler = holder.pendingHandler
                    holder.pendingHandler = null
                    holder.provider = value
                    handler
                }
                handler!!.onProvided(value)
            }
            7 -> {
                val holder = payload as ListHolder
                val ref = further as ValueRef
                synchronized(holder) {
                    // Queue the reference until the value set exists, then add resolved values directly
                    if (holder.values == null) {
                        holder.pending.add(ref)
                    } else {
                        holder.values!!.add(ref.get())
                    }
                }
            }
            8 -> {
                val holder = payload as PriorityHolder
                Process.setThreadPriority(holder.priority)
                val policy = holder.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                val runnable = further as Runnable
                runnable.run()
            }
            9 -> {
                val call = payload as Callable<*>
                val completion = (further as CompletionHolder).completion as TaskCompletion
                try {
                    val data = call.call()
                    completion.setResult(data)
                } catch (e: Exception) {
                    completion.setError(e)
                }
            }
            10 -> {
                (payload as StoreFlag).setFlag(further as String , false)
            }
            11 -> {
                (payload as ItemCardBinding).run {
                    (target as ListUpdater).update(key as String, further as List<*>)
                }
            }
            15 -> {
                val host = payload as ExecutorHolder
                val result = further as ResultHolder
                //posting task to the stored service
                host.service.execute(ResultTask(1, result, host))
            }
            16 -> {
                val service = payload as JobInfoSchedulerService
                val params = further as JobParameters
                service.jobFinished(params, false)
            }
            17 -> {
                val reportScheduler = payload as ReportScheduler
                try {
                    val transport = reportScheduler.transport
                    val priority = UploadPriority.HIGHEST
                    val target = (transport.target as TransportTarget).withPriority(priority)
                    UploadRuntime.getInstance().uploader.upload(target, 1)
                } catch (e: Exception) {
                    // Upload failures are ignored; the latch is released either way
                }
                (further as CountDownLatch).countDown()
            }
            18 -> {
                val r = further as Runnable
                val lock = payload as ThreadLock
                try {
                    r.run()
                } finally {
                    lock.release()
                }
            }
        }
    }
}
