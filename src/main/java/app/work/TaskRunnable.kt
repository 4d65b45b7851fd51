package app.work

import android.app.job.JobParameters
import android.content.Context
import android.graphics.Typeface
import android.os.Process
import android.os.StrictMode
import android.view.View
import album.model.MoveToAlbumEntry
import album.model.MoveToAlbum
import app.appstate.AppStateEvent
import app.appstate.AppStateKind
import app.appstate.MetricBuilder
import app.binding.ItemCardBinding
import app.callbacks.CompletionHolder
import app.components.ListHolder
import app.components.ProviderHolder
import app.concurrent.PriorityHolder
import app.concurrent.TaskCompletion
import app.data.DbHolder
import app.dbtasks.DbTask
import app.fonts.FontCallback
import app.host.ExecutorHolder
import app.host.ResultHolder
import app.inject.ValueRef
import app.lists.ListUpdater
import app.media.review.CleanupAction
import app.metrics.StatsPair
import app.metrics.StatsTarget
import app.perf.SharedPrefsHolder
import app.priority.UploadPriority
import app.reports.ReportScheduler
import app.review.db.AppsRepository
import app.review.db.ReviewEntry
import app.runnables.OperationSwitch
import app.runnables.ResultTask
import app.settings.StoreFlag
import app.swipe.SwipeEvent
import app.task.DbRunner
import app.task.ThreadLock
import app.transport.TransportTarget
import app.transport.UploadRuntime
import com.bumptech.glide.d_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.perf.metrics.AppStartTrace
import com.meltetia.sponge.data.db.SpongeDatabase
import com.meltetia.sponge.data.db.SpongeDatabase_Impl
import com.meltetia.sponge.ui.controls.swipecardstack.SwipeCardStack
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

class TaskRunnable constructor(val kind: Int, val payload: Any?, val further: Any? ) : Runnable {

    constructor(items: List<*>, repo: AppsRepository) : this(20, items, repo)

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
            12 -> {
                payload as SwipeCardStack
                val currentIndex = payload.currentIndex
                val newIndex = currentIndex + 1
                val listener = payload.listener
                listener?.applyDecision(currentIndex, further as CleanupAction?, newIndex, null)
                payload.updateCardStack(newIndex)
            }
            13 -> {
                val event = further as SwipeEvent
                (payload as SwipeCardStack).run {
                    updateCardStack(event.position)
                    swipeState?.invoke(event)
                }
            }
            14 -> {
                payload as SwipeCardStack
                val currentIndex = payload.currentIndex
                val newIndex = currentIndex + 1
                val listener = payload.listener
                listener?.applyDecision(currentIndex, CleanupAction.MOVE, newIndex, further as String?)
                payload.updateCardStack(newIndex)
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
            19 -> {
                val spongeDatabase = (payload as DbHolder).database as SpongeDatabase
                val reader = spongeDatabase.appsRepository()
                val entries = DbRunner.perform(reader.database as SpongeDatabase_Impl, true, false, OperationSwitch(14)) as List<*>
                val writer = spongeDatabase.appsRepository()
                (further as ArrayList<MoveToAlbum>).forEach {
                    val existing = entries.firstOrNull { entry ->
                        entry as MoveToAlbumEntry
                        entry.bucketDisplayName == it.bucketDisplayName && entry.path == it.path
                    } as MoveToAlbumEntry?
                    if (existing != null)
                        DbRunner.perform(writer.database as SpongeDatabase_Impl, false, true,
                                ReviewEntry(it.position, it.pinned, Date(), existing.bucketDisplayName, existing.path))
                    else DbRunner.perform(writer.database as SpongeDatabase_Impl, false, true,
                            DbTask(4, writer, MoveToAlbumEntry(it.id, it.bucketDisplayName, it.path, it.enabled, it.position)
                                    .also { moveToAlbumEntry ->
                                        moveToAlbumEntry.pinned = it.pinned
                                        moveToAlbumEntry.dateAdded = it.dateAdded
                                        moveToAlbumEntry.dateModified = it.dateModified
                                        moveToAlbumEntry.id = 0
                                        moveToAlbumEntry.dateAdded = Date()
                                        moveToAlbumEntry.dateModified = Date() })) as Long
                }
            }
            20 -> {
                val items = payload as List<*>
                val size = 500
// Integer division operator will floor the number of
// calls we need
// Total operations = pages + 1
                val pages = items.size / size
                for (i in 0..pages) {
                    // Get our start and end of the array, clamped to its size
                    var start = i * size
                    if (start > items.size) {
                        start = items.size
                    }
                    var end = start + size
                    if (end > items.size) {
                        end = items.size
                    }
                    val futures = items.subList(start, end)
                    ((further as AppsRepository).database as SpongeDatabase).mediaReviewDao().upsertAll(futures)
                }
            }
            else -> {
//delete
                for (ids in payload as ArrayList<List<*>>) {
                    val dao = ((further as AppsRepository).database as SpongeDatabase).mediaReviewDao()
                    val buff = StringBuilder()
                    buff.append("DELETE FROM MediaReviews")
                    buff.append(" WHERE ")
                    buff.append("id")
                    buff.append(" in (")
                    d_2.a(ids.size, buff)
                    val sql = buff.append(")").toString()
                    DbRunner.perform(dao.database as SpongeDatabase_Impl, false, true, DbTask(3, sql, ids))
                }
            }
        }
    }
}
