/*
 * Packs many unrelated callback roles into one class: the integer kind chosen by each constructor
 * says which role an instance plays, and target holds the single object that role works on. Most
 * methods cast target to the type they need, so calling one on an instance built for another role
 * fails with a ClassCastException. Roles include forwarding analytics events as crash breadcrumbs,
 * building loaders, measuring list child bounds, turning a trace into a metric proto, dispatching
 * window insets, copying streams to files, parsing and caching animation downloads, computing
 * cleaning statistics from the database and bumping table version counters. Most constructors set
 * target once, and registerBreadcrumbHandler is the one method that replaces it later.
 */
package app.sponge.support

import accessibility.NodeInfo
import accessibility.NodeProviderWrapper
import analytics.AnalyticsListener
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.V_2
import androidx.recyclerview.widget.RecyclerView
import app.work.MediaQuery
import breadcrumbs.BreadcrumbSource
import callbacks.ClientCallback
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaTasksClient
import com.google.firebase.perf.metrics.Trace
import com.meltetia.sponge.data.db.SpongeDatabase
import com.meltetia.sponge.data.db.SpongeDatabase_Impl
import com.meltetia.sponge.ui.controls.textfield.TextField
import composition.CompositionFactory
import composition.CompositionResult
import coordinator.ChildLayoutParams
import counters.TraceCounter
import crash.BreadcrumbReceiver
import crash.BreadcrumbTask
import data.SessionDao
import debuglog.DebugLog
import dialog.SheetDialog
import encoding.EncodeOptions
import encoding.Encoder
import entity.CleaningSession
import events.EventReceiver
import frames.FrameMetricsTracker
import gms.ApiClient
import helpers.ContextHelper
import insets.InsetsCompat
import insets.InsetsListener
import insets.ViewStatics
import app.recycler.tasks.BaseItemAdapter
import list.BoundsCallback
import list.ItemGestureListener
import list.ListLayoutManager
import list.ListLayoutParams
import loader.DataOpener
import loader.DataUriLoader
import loader.Loader
import loader.LoaderFactory
import loader.MultiLoaderFactory
import loader.ResourceUriLoader
import logging.Logger
import measurement.EventInterceptor
import measurement.MeasurementService
import measurement.NetworkCallback
import measurement.StorageSettings
import model.SessionStatus
import org.json.JSONException
import org.json.JSONObject
import perf.TraceMetricProto
import pool.ArrayPool
import prompt.PromptClickListener
import prompt.PromptDismissListener
import prompt.PromptSpec
import query.DaoQuery
import recaptcha.ConfigFetchException
import sessions.SessionWrapper
import settings.SettingsBinding
import state.StateCell
import stats.CleaningStats
import stats.Insight
import stats.MonthBucket
import stats.TopMonth
import symbol.Message
import symbols.Symbols
import timing.FrameMetricsListener
import app.task.ViewFinder
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Objects
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream

/**
 * Implements every interface up front so one instance can be handed to any of these APIs. Only the
 * methods that match its kind find the right type in target.
 */
class SpongeCallbackHolder : LoaderFactory, Encoder, InsetsListener, BoundsCallback, EventInterceptor,
    NetworkCallback, Continuation<RecaptchaTasksClient, Task<String>>, BreadcrumbSource, EventReceiver,
    AnalyticsListener {

    // Selects which of the roles below this instance plays.
    @JvmField
    val kind: Int

    // The object the current role works on.
    @JvmField
    var target: Any? = null

    /**
     * Sets only the kind and leaves target null until something assigns it, such as
     * registerBreadcrumbHandler; the tag value is not used.
     */
    constructor(tag: Char, kind: Int) {
        this.kind = kind
    }

    /**
     * Starts the versions cell for incrementVersions with one zero counter per slot, so a size of
     * 3 gives [0, 0, 0].
     */
    constructor(size: Int) {
        kind = 15
        val versions = IntArray(size)
        target = StateCell(versions)
    }

    /**
     * Picks target from kind: 11 gets the frame metrics tracker that remove works on, 24 a node
     * provider wrapping this instance, and any other kind a DataOpener, which build uses when kind
     * is 3. The tag only tells this overload apart from the others.
     */
    constructor(kind: Int, tag: Byte) {
        this.kind = kind
        when (kind) {
            11 -> target = FrameMetricsTracker()
            24 -> target = NodeProviderWrapper(this)
            else -> target = DataOpener(7)
        }
    }

    /**
     * Checks that the query is non-null but keeps only the action, which then runs once the client
     * task succeeds.
     */
    constructor(query: MediaQuery, action: RecaptchaAction) {
        kind = 22
        target = action
        Objects.requireNonNull(query)
    }

    /**
     * Stores the session DAO and, as a side effect of construction, registers a ClientCallback
     * wrapping this instance with the client's delegate.
     */
    constructor(client: ApiClient, sessionDao: SessionDao) {
        kind = 17
        target = sessionDao
        val callback = ClientCallback(this)
        client.delegate.addListener(callback)
    }

    /**
     * Keeps the storage settings that onMeasurementEvent logs through.
     */
    constructor(settings: StorageSettings) {
        kind = 19
        Objects.requireNonNull(settings)
        target = settings
    }

    /**
     * Of the four views only the switch is kept; the binding, label and summary are not stored.
     */
    constructor(binding: SettingsBinding, label: TextView, toggle: MaterialSwitch, summary: TextView) {
        kind = 6
        target = toggle
    }

    constructor(context: Context) {
        kind = 1
        val helper = ContextHelper(context, 0)
        target = helper
    }

    /**
     * Keeps a gesture detector that reports gestures to the item listener; no handler is passed.
     */
    constructor(context: Context, listener: ItemGestureListener) {
        kind = 23
        target = GestureDetector(context, listener, null)
    }

    /**
     * Keeps only the text field; the layout and both buttons are not stored.
     */
    constructor(layout: ConstraintLayout, textField: TextField, button: MaterialButton, otherButton: MaterialButton) {
        kind = 7
        target = textField
    }

    /**
     * The database backs computeStats and hasSessionsSince, which both run their query through
     * ViewFinder.performBlocking.
     */
    constructor(database: SpongeDatabase) {
        kind = 2
        target = database
    }

    /**
     * General form for callers that already hold the target, such as the kind 16 wrappers that
     * buildTraceMetric creates for subtraces.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Keeps the network cache that parseStream writes temporary files into; the lifecycle owner is
     * not stored.
     */
    constructor(cache: NetworkCache, owner: V_2) {
        kind = 0
        target = cache
    }

    /**
     * Does nothing while no receiver is registered. Otherwise the event becomes the prefix "$A$:"
     * followed by serializeEvent's JSON. It is stamped with the milliseconds since the receiver
     * core's start time and submitted to the core's common worker. An event that cannot be turned
     * into JSON is dropped with a warning.
     */
    override fun onAnalyticsEvent(bundle: Bundle, name: String) {
        val receiver = target as BreadcrumbReceiver?
        if (receiver != null) {
            try {
                val message = "\$A\$:" + serializeEvent(bundle, name)
                val core = receiver.core
                val elapsed = System.currentTimeMillis() - core.startTime
                core.workers.common.submit(BreadcrumbTask(core, elapsed, message, 0))
            } catch (e: JSONException) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    /**
     * Only calls without an origin are accepted. A null or empty origin logs the parameters as an
     * "_err" event under the "auto" origin with the current time, and any other origin throws
     * before anything is logged.
     */
    override fun onMeasurementEvent(origin: String?, name: String?, params: Bundle?) {
        val empty = TextUtils.isEmpty(origin)
        val settings = target as StorageSettings
        if (!empty) {
            throw IllegalStateException("Unexpected call on client side")
        }
        settings.logEvent("auto", "_err", params, true, true, System.currentTimeMillis())
    }

    override fun onNetworkResponse(url: String?, status: Int, error: IOException?, body: ByteArray?, headers: Map<*, *>?) {
        (target as MeasurementService).handleNetworkResponse(url, status, error, body, headers)
    }

    /**
     * Replaces target with the handler, which may be null to stop onAnalyticsEvent from
     * forwarding. The debug line appears only when the tag is loggable at level 3, which is
     * Log.DEBUG.
     */
    override fun registerBreadcrumbHandler(handler: BreadcrumbReceiver?) {
        target = handler
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    /**
     * Kind 3 returns a data URI loader over the DataOpener set by the (kind, tag) constructor.
     * Every other kind expects target to be Resources and wraps the factory's Uri-to-InputStream
     * loader in a ResourceUriLoader.
     */
    override fun build(factory: MultiLoaderFactory): Loader {
        when (kind) {
            3 -> {
                val opener = target as DataOpener
                return DataUriLoader(opener, 1)
            }

            else -> {
                val uriLoader = factory.build(Uri::class.java, InputStream::class.java)
                val resources = target as Resources
                return ResourceUriLoader(resources, uriLoader)
            }
        }
    }

    /**
     * The parent's end is its height minus its bottom padding, so a height of 1000 with padding 40
     * gives 960.
     */
    override fun getParentEnd(): Int {
        val manager = target as ListLayoutManager
        return manager.mHeight - manager.getPaddingBottom()
    }

    /**
     * Copies the name, the wall-clock start, the duration from start to end, the counters and the
     * custom attributes from the trace into a proto. Subtraces are converted recursively by
     * wrapping each one in a kind 16 holder, so the proto's nesting follows the trace tree.
     */
    fun buildTraceMetric(): TraceMetricProto {
        val builder = TraceMetricProto.newBuilder()
        builder.setName((target as Trace).name)
        builder.setClientStartTimeUs((target as Trace).startTime.wallClockMicros)
        val trace = target as Trace
        builder.setDurationUs(trace.startTime.getDurationMicros(trace.endTime))
        // Each counter adds the value it holds at the moment the proto is built.
        for (counter in (target as Trace).counterNameToCounterMap.values as Collection<TraceCounter>) {
            builder.putCounters(counter.name, counter.count.get())
        }
        val subtraces = (target as Trace).subtraces
        if (!subtraces.isEmpty()) {
            for (subtrace in subtraces as ArrayList<Trace>) {
                builder.addSubtraces(SpongeCallbackHolder(subtrace, 16).buildTraceMetric())
            }
        }
        val attributes = (target as Trace).attributes
        // copyOnWrite comes before each direct write to the builder's instance, so the change
        // lands in the builder's own copy.
        builder.copyOnWrite()
        TraceMetricProto.mutableCustomAttributes(builder.instance as TraceMetricProto).putAll(attributes)
        val sessionTrace = target as Trace
        // The session list is copied while its lock is held and null entries are dropped, so later
        // changes to the trace do not reach the proto. A null result from buildAndSort adds no
        // sessions.
        val sessions: List<SessionWrapper> = synchronized(sessionTrace.sessions) {
            val nonNull = ArrayList<SessionWrapper>()
            for (session in sessionTrace.sessions as List<SessionWrapper?>) {
                if (session != null) {
                    nonNull.add(session)
                }
            }
            Collections.unmodifiableList(nonNull)
        }
        val protos = SessionWrapper.buildAndSort(sessions)
        if (protos != null) {
            val protoList = Arrays.asList(*protos)
            builder.copyOnWrite()
            TraceMetricProto.addAllPerfSessions(builder.instance as TraceMetricProto, protoList)
        }
        return builder.build() as TraceMetricProto
    }

    /**
     * The start edge is the decorated top minus the top margin, so the margin counts as part of
     * the child: a decorated top of 120 with a margin of 8 gives 112.
     */
    override fun getChildStart(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ListLayoutParams
        return ListLayoutManager.getDecoratedTop(view) - layoutParams.topMargin
    }

    fun createNodeInfo(virtualViewId: Int): NodeInfo? {
        return null
    }

    /**
     * Nothing happens when the insets equal the last ones seen, so repeated dispatches do no work.
     * The same insets object is returned in either case.
     */
    override fun onApplyWindowInsets(view: View, insets: InsetsCompat): InsetsCompat {
        val layout = target as CoordinatorLayout
        if (!Objects.equals(layout.mLastInsets, insets)) {
            layout.mLastInsets = insets
            val topInset = insets.getSystemWindowInsetTop()
            val hasTopInset: Boolean
            if (topInset > 0) {
                hasTopInset = true
            } else {
                hasTopInset = false
            }
            // The status bar background is drawn only when the top inset is positive. The layout
            // stays drawable if it has either that background or its own.
            layout.mDrawStatusBarBackground = hasTopInset
            layout.setWillNotDraw(!hasTopInset && layout.background == null)
            val impl = insets.impl
            // Children are offered insets only while the insets are unconsumed, and the layout is
            // laid out again even when no child receives them.
            if (!impl.isConsumed()) {
                val childCount = layout.childCount
                var applied = insets
                for (i in 0 until childCount) {
                    val child = layout.getChildAt(i)
                    val animatorMap = ViewStatics.animatorMap
                    // A child with a behavior gets the insets first; stops once they are consumed.
                    val behavior = (child.layoutParams as ChildLayoutParams).behavior
                    if (child.fitsSystemWindows && behavior != null) {
                        applied = behavior.onApplyWindowInsets(layout, child, applied)
                        if (applied.impl.isConsumed()) break
                    }
                }
            }
            layout.requestLayout()
        }
        return insets
    }

    /**
     * Copies the whole stream into the file through one pooled 64 KiB buffer. It returns true only
     * if every chunk was written and the file closed without an IOException. The buffer goes back
     * to the pool in finally, whether or not the copy succeeded.
     */
    override fun encode(data: Any, file: File, options: EncodeOptions): Boolean {
        val stream = data as InputStream
        val pool = target as ArrayPool
        val buffer = pool.get(65536, ByteArray::class.java) as ByteArray
        var success = false
        var output: OutputStream? = null
        try {
            output = FileOutputStream(file)
            while (true) {
                val read = stream.read(buffer)
                // read returns -1 only at the end of the stream; a read of 0 bytes just loops
                // again.
                if (read == -1) {
                    break
                }
                output.write(buffer, 0, read)
            }
            output.close()
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            if (output != null) {
                try {
                    output.close()
                } catch (e2: IOException) {
                }
            }
            pool.put(buffer)
        }
        return success
    }

    fun findFocus(focus: Int): NodeInfo? {
        return null
    }

    /**
     * Chooses a format from the content type and the URL, then parses. A null content type counts
     * as JSON. Zip comes first, chosen when the type names a zip type or the path before any "?"
     * ends in ".lottie". Gzip comes next, for gzip types or ".tgs". Everything else is plain JSON,
     * so "anim.lottie?v=2" with type "text/plain" is read as zip.
     */
    @Throws(IOException::class)
    fun parseStream(context: Context, url: String, stream: InputStream, contentType: String?, cacheKey: String?): CompositionResult {
        val type = contentType ?: "application/json"
        val zip = type.contains("application/zip")
        val cache = target as NetworkCache
        val extension: FileExtension
        val result: CompositionResult
        if (!zip && !type.contains("application/x-zip") && !type.contains("application/x-zip-compressed")
            && !url.split("?")[0].endsWith(".lottie")
        ) {
            if (!type.contains("application/gzip") && !type.contains("application/x-gzip")
                && !url.split("?")[0].endsWith(".tgs")
            ) {
                Logger.debug()
                extension = FileExtension.JSON
                // With a cache key the stream is first written to a temporary cache file and
                // parsed from that file, tagged with the URL. Without one it is parsed directly
                // and left untagged.
                if (cacheKey != null) {
                    val file = cache.writeTempCacheFile(url, stream, extension)
                    result = CompositionFactory.fromJsonStream(FileInputStream(file.absolutePath), url)
                } else {
                    result = CompositionFactory.fromJsonStream(stream, null)
                }
            } else {
                Logger.debug()
                extension = FileExtension.GZIP
                if (cacheKey != null) {
                    val file = cache.writeTempCacheFile(url, stream, extension)
                    result = CompositionFactory.fromJsonStream(GZIPInputStream(FileInputStream(file)), url)
                } else {
                    result = CompositionFactory.fromJsonStream(GZIPInputStream(stream), null)
                }
            }
        } else {
            Logger.debug()
            extension = FileExtension.ZIP
            if (cacheKey != null) {
                val file = cache.writeTempCacheFile(url, stream, extension)
                result = CompositionFactory.fromZipStream(context, ZipInputStream(FileInputStream(file)), url)
            } else {
                result = CompositionFactory.fromZipStream(context, ZipInputStream(stream), null)
            }
        }
        // Only a successful parse with a cache key promotes the temporary file: removing every
        // ".temp" from its path gives the final name. A failed rename is only logged, and the
        // parsed result is still returned.
        if (cacheKey != null && result.value != null) {
            val fileName = NetworkCache.filenameForUrl(url, extension, true)
            val file = File(cache.parentDir(), fileName)
            val finalPath = file.absolutePath.replace(".temp", "")
            val finalFile = File(finalPath)
            val renamed = file.renameTo(finalFile)
            finalFile.toString()
            Logger.debug()
            if (!renamed) {
                Logger.warning(
                    "Unable to rename cache file " + file.absolutePath + " to " + finalFile.absolutePath + "."
                )
            }
        }
        return result
    }

    override fun getChildAt(index: Int): View? {
        return (target as ListLayoutManager).getChildAt(index)
    }

    override fun getParentStart(): Int {
        return (target as ListLayoutManager).getPaddingTop()
    }

    /**
     * The end edge adds the bottom margin to the decorated bottom, mirroring getChildStart.
     */
    override fun getChildEnd(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ListLayoutParams
        return ListLayoutManager.getDecoratedBottom(view) + layoutParams.bottomMargin
    }

    /**
     * Loads every session with COMPLETE status and keeps those completed strictly after since, or
     * all of them when since is 0 or negative. It sums bytes, item counts and durations. Each
     * session is also counted into a bucket for its calendar month and year, and the bucket with
     * the most bytes becomes the top month.
     */
    fun computeStats(since: Long): CleaningStats {
        val sessionDao = (target as SpongeDatabase).sessionDao()
        val status = SessionStatus.COMPLETE
        val query = DaoQuery(5, sessionDao, status)
        val sessions = ViewFinder.performBlocking(sessionDao.db as SpongeDatabase_Impl, true, false, query) as List<CleaningSession>
        val filtered: List<CleaningSession>
        if (since > 0L) {
            val date = Date(since)
            val matching = ArrayList<CleaningSession>()
            filtered = matching
            val iterator = sessions.iterator()
            while (iterator.hasNext()) {
                val session = iterator.next()
                if (session.completedAt.after(date)) {
                    matching.add(session)
                }
            }
        } else {
            filtered = sessions
        }
        filtered.size
        sessions.size
        DebugLog.log()
        // No matching sessions gives all-zero totals, no top month and the starting insight.
        if (filtered.isEmpty()) {
            val insight = insightFor(0, 0L)
            return CleaningStats(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0, insight, null)
        }
        val months = LinkedHashMap<String, MonthBucket>()
        var totalBytes = 0L
        var keptTotal = 0L
        var deletedTotal = 0L
        var trashedTotal = 0L
        var skippedTotal = 0L
        var durationTotal = 0L
        for (session in filtered) {
            val id = session.id
            val duration = session.durationMs
            val kept = session.keptCount
            val deleted = session.deletedCount
            val trashed = session.trashedCount
            val skipped = session.skippedCount
            DebugLog.log()
            val bytes = session.bytesFreed
            totalBytes += bytes
            keptTotal += kept.toLong()
            deletedTotal += deleted.toLong()
            trashedTotal += trashed.toLong()
            skippedTotal += skipped.toLong()
            durationTotal += duration
            val calendar = Calendar.getInstance()
            calendar.time = session.completedAt
            // Calendar field 2 is MONTH, counted from 0, and field 1 is YEAR. The key joins them
            // with a hyphen, so the same month in different years gets separate buckets.
            val month = calendar.get(2)
            val year = calendar.get(1)
            val key = "$month-$year"
            val bucket = months[key]
            if (bucket != null) {
                val count = bucket.count + 1
                val bucketBytes = bucket.bytes + bytes
                // Buckets are replaced by new objects that carry the raised count and bytes, not
                // changed in place.
                months[key] = MonthBucket(bucket.month, bucket.year, count, bucketBytes)
            } else {
                months[key] = MonthBucket(month, year, 1, session.bytesFreed)
            }
        }
        // Every kept, deleted, trashed or skipped item counts as reviewed.
        val reviewed = keptTotal + deletedTotal + trashedTotal + skippedTotal
        DebugLog.log()
        // Month with the most bytes; the first one wins on ties.
        val iterator = months.values.iterator()
        var best: MonthBucket?
        if (!iterator.hasNext()) {
            best = null
        } else {
            best = iterator.next()
            if (iterator.hasNext()) {
                var maxBytes = best.bytes
                do {
                    val candidate = iterator.next()
                    val candidateBytes = candidate.bytes
                    if (maxBytes < candidateBytes) {
                        maxBytes = candidateBytes
                        best = candidate
                    }
                } while (iterator.hasNext())
            }
        }
        val topMonth: TopMonth?
        if (best != null) {
            topMonth = TopMonth(best.month, best.year, best.count, best.bytes)
        } else {
            topMonth = null
        }
        // Deleted plus trashed over reviewed, truncated to a whole percent. 3 deleted and 1
        // trashed out of 10 reviewed gives 40, 2 out of 3 gives 66, and nothing reviewed gives 0.
        val cleanedPercent = if (reviewed > 0L) ((deletedTotal + trashedTotal).toDouble() / reviewed * 100).toInt() else 0
        val sessionCount = filtered.size
        // The reviewed count fills insightFor's totalBytes parameter, so zero reviewed items
        // selects the starting insight even when sessions exist.
        val insight = insightFor(cleanedPercent, reviewed)
        return CleaningStats(
            totalBytes, reviewed, keptTotal, deletedTotal, trashedTotal, skippedTotal, durationTotal,
            sessionCount, insight, topMonth
        )
    }

    /**
     * Uses the same query and strictly-after rule as computeStats but stops at the first match.
     * With since 0 or negative, any completed session is enough.
     */
    fun hasSessionsSince(since: Long): Boolean {
        val sessionDao = (target as SpongeDatabase).sessionDao()
        val status = SessionStatus.COMPLETE
        val query = DaoQuery(5, sessionDao, status)
        val db = sessionDao.db as SpongeDatabase_Impl
        val sessions = ViewFinder.performBlocking(db, true, false, query) as List<CleaningSession>
        if (since > 0L) {
            val date = Date(since)
            if (!sessions.isEmpty()) {
                val iterator = sessions.iterator()
                while (iterator.hasNext()) {
                    if (iterator.next().completedAt.after(date)) {
                        return true
                    }
                }
                return false
            }
        } else if (!sessions.isEmpty()) {
            return true
        }
        return false
    }

    /**
     * A successful client task runs the stored action, and the task it returns becomes the result.
     * A ConfigFetchException is logged at level 4, which is Log.INFO, and becomes a successfully
     * completed task. Any other failure is passed on as a failed task.
     */
    override fun then(task: Task<RecaptchaTasksClient>): Task<String> {
        if (task.isSuccessful) {
            return task.result.executeTask(target as RecaptchaAction)
        }
        val exception = task.exception
        Preconditions.checkNotNull(exception)
        if (exception is ConfigFetchException) {
            if (Log.isLoggable("RecaptchaHandler", 4)) {
                Log.i(
                    "RecaptchaHandler",
                    "Ignoring error related to fetching recaptcha config - " + exception.message
                )
            }
            return Tasks.forResult("")
        }
        return Tasks.forException(exception!!)
    }

    /**
     * Adds 1 to the counter of each listed table id, leaves the other counters unchanged, and
     * publishes the new array with compareAndSet. If the cell changed in the meantime, it
     * recomputes from the latest value and tries again. With versions [0, 2, 5] and ids {1} the
     * new array is [0, 3, 5]. Ids outside the array are ignored, and an empty set returns at once.
     */
    fun incrementVersions(tableIds: Set<Int>) {
        if (tableIds.isEmpty()) {
            return
        }
        var cell: StateCell
        var current: Any?
        var updated: IntArray
        do {
            cell = target as StateCell
            current = cell.getValue()
            val versions = current as IntArray
            val length = versions.size
            updated = IntArray(length)
            for (i in 0 until length) {
                updated[i] = if (tableIds.contains(i)) versions[i] + 1 else versions[i]
            }
            val nullSymbol: Message = Symbols.NULL
            if (current == null) {
                current = nullSymbol
            }
        } while (!cell.compareAndSet(current, updated))
    }

    /**
     * Tells the adapter's observers that count items were inserted starting at position; onRemoved
     * does the same for removals.
     */
    fun onInserted(position: Int, count: Int) {
        (target as BaseItemAdapter).observable.notifyItemRangeInserted(position, count)
    }

    fun onRemoved(position: Int, count: Int) {
        (target as BaseItemAdapter).observable.notifyItemRangeRemoved(position, count)
    }

    fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    /**
     * Drops only the first weak reference whose activity is this exact instance, compared by
     * identity. It then detaches the tracker's frame metrics listener from that activity's window.
     */
    fun remove(activity: Activity) {
        val tracker = target as FrameMetricsTracker
        val activities = tracker.activities as ArrayList<Any?>
        val iterator = activities.iterator()
        while (iterator.hasNext()) {
            val reference = iterator.next() as WeakReference<*>
            if (reference.get() === activity) {
                activities.remove(reference)
                // Breaking right after the removal is required, since advancing the iterator after
                // the list has changed would throw ConcurrentModificationException.
                break
            }
        }
        activity.window.removeOnFrameMetricsAvailableListener(tracker.listener as FrameMetricsListener)
    }

    /**
     * A child at that index is told it is detached and has its animation cleared before it goes.
     * The removal call still runs when there is no child there.
     */
    fun removeViewAt(index: Int) {
        val recyclerView = target as RecyclerView
        val child = recyclerView.getChildAt(index)
        if (child != null) {
            recyclerView.dispatchChildDetached(child)
            child.clearAnimation()
        }
        recyclerView.removeViewAt(index)
    }

    companion object {

        /**
         * Builds an object with "name" and a "parameters" object that holds each bundle entry as
         * stored. A value JSONObject rejects, such as a non-finite number, makes put throw
         * JSONException, which onAnalyticsEvent catches.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun serializeEvent(bundle: Bundle, name: String): String {
            val event = JSONObject()
            val parameters = JSONObject()
            for (key in bundle.keySet()) {
                parameters.put(key, bundle.get(key))
            }
            event.put("name", name)
            event.put("parameters", parameters)
            return event.toString()
        }

        /**
         * Picks a style by cleansPercent at 60, 40 and 20, each bound inclusive: 60 gives Decisive
         * Cleaner, 59 Balanced Reviewer and 19 Memory Guardian. A totalBytes of 0 overrides the
         * percent and reports 0.
         */
        @JvmStatic
        fun insightFor(cleansPercent: Int, totalBytes: Long): Insight {
            return when {
                totalBytes == 0L -> Insight(
                    cleansPercent = 0,
                    title = "Getting Started",
                    description = "Complete your first cleaning session to see your style."
                )

                cleansPercent >= 60 -> Insight(
                    cleansPercent = cleansPercent,
                    title = "Decisive Cleaner",
                    description = "You let go of $cleansPercent% of what you review. Quick decisions keep your gallery light."
                )

                cleansPercent >= 40 -> Insight(
                    cleansPercent = cleansPercent,
                    title = "Balanced Reviewer",
                    description = "You carefully consider each item. $cleansPercent% of reviewed items are cleaned."
                )

                cleansPercent >= 20 -> Insight(
                    cleansPercent = cleansPercent,
                    title = "Thoughtful Keeper",
                    description = "You prefer to keep memories. Only $cleansPercent% of items are cleaned."
                )

                else -> Insight(
                    cleansPercent = cleansPercent,
                    title = "Memory Guardian",
                    description = "You treasure your photos. Just $cleansPercent% of reviewed items are removed."
                )
            }
        }
    }
}
