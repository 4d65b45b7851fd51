/*
 * Runs one deferred action, chosen by the kind code fixed at construction, on whatever thread
 * executes it. The three untyped fields payload, extra and holder are cast in run() to the types
 * that action needs. The typed constructors set the kind themselves (2 to 5, 7 and 11), while the
 * generic constructors take any kind from the caller. The actions route measurement events and
 * properties into the service, settle a queued upload batch after a client upload reports its
 * status, fetch the app instance id under storage consent, replay lifecycle callbacks, and space
 * out crash report sends.
 */
package app.task;

import measurement.AppComponents;
import measurement.BatchDatabase;
import measurement.BatchUpdate;
import measurement.ClientInfo;
import measurement.ConsentType;
import measurement.Event;
import measurement.EventParams;
import measurement.EventPayload;
import measurement.EventUtils;
import measurement.Logger;
import measurement.MeasurementDispatcher;
import measurement.MeasurementService;
import measurement.ParamUtils;
import measurement.QueuedBatch;
import measurement.ResultSender;
import measurement.RetryBackoff;
import measurement.RuleStore;
import measurement.ServiceApi;
import measurement.ServiceEventRecord;
import measurement.StorageSettings;
import measurement.UploadService;
import measurement.Uploader;
import measurement.UserSettings;

import callbacks.ResultCallable;
import callbacks.ResultCallback;
import crash.CrashReport;
import dispatch.DelayedPost;
import handlers.ResultHandler;
import host.StateHost;
import jobs.InviteBinding;
import lifecycle.LifecycleEvent;
import reports.ReportScheduler;
import requests.Request;
import state.StateValue;

import android.app.job.JobParameters;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.internal.measurement.zzaa;
import com.google.android.gms.internal.measurement.zzc;
import com.google.android.gms.internal.measurement.zzcu;
import com.google.android.gms.internal.measurement.zzd;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class DispatchTask implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    /**
     * Primary argument of the action, whose type depends on kind, for example the Event for kind 3
     * or the MeasurementDispatcher for kind 6.
     */
    public Object payload;
    /**
     * Secondary argument, usually the ClientInfo of the app, but a String origin for kind 4 and a
     * saved-state key for kind 11.
     */
    public Object extra;
    /**
     * Usually the object that performs the action, such as the dispatcher or Uploader, but for
     * kinds 6 and 9 it carries the BatchUpdate.
     */
    public Object holder;

    /**
     * All three fields start null here and are public, so a caller must assign them before run()
     * uses them for kind 1.
     */
    public DispatchTask() {
        this.kind = 1;
    }

    /**
     * Generic form: arguments are stored as given, in the order payload, extra, holder.
     */
    public DispatchTask(Object payload, Object extra, Object holder, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
        this.holder = holder;
    }

    // The flag only selects this overload, which takes the holder first.
    public DispatchTask(Object holder, Object payload, Object extra, int kind, boolean reordered) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
        this.holder = holder;
    }

    /**
     * Kind 11 replays lifecycle callbacks, with extra as the key into the saved state bundle.
     * Calling holder.getClass() makes a null holder fail here with a NullPointerException rather
     * than later in run().
     */
    public DispatchTask(LifecycleEvent holder, LifecycleCallback payload, String extra) {
        this.kind = 11;
        this.payload = payload;
        this.extra = extra;
        holder.getClass();
        this.holder = holder;
    }

    /**
     * Kind 7 fetches the instance id into the shared reference and then notifies a thread waiting
     * on it.
     */
    public DispatchTask(Uploader holder, AtomicReference payload, ClientInfo extra) {
        this.kind = 7;
        this.payload = payload;
        this.extra = extra;
        holder.getClass();
        this.holder = holder;
    }

    /**
     * Kind 2 stores or removes a conditional property record.
     */
    public DispatchTask(MeasurementDispatcher holder, ServiceEventRecord payload, ClientInfo extra) {
        this.kind = 2;
        this.payload = payload;
        this.extra = extra;
        holder.getClass();
        this.holder = holder;
    }

    /**
     * Kind 5 stores or removes a user property.
     */
    public DispatchTask(MeasurementDispatcher holder, EventPayload payload, ClientInfo extra) {
        this.kind = 5;
        this.payload = payload;
        this.extra = extra;
        holder.getClass();
        this.holder = holder;
    }

    /**
     * Kind 3 sends an event through the rule evaluator when one is loaded for the app.
     */
    public DispatchTask(MeasurementDispatcher holder, Event payload, ClientInfo extra) {
        this.kind = 3;
        this.payload = payload;
        this.extra = extra;
        holder.getClass();
        this.holder = holder;
    }

    /**
     * Kind 4 hands an event with an explicit origin string straight to the service.
     */
    public DispatchTask(MeasurementDispatcher holder, Event payload, String extra) {
        this.kind = 4;
        this.payload = payload;
        this.extra = extra;
        holder.getClass();
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Each case casts the fields to the types that its matching constructor stored, so a kind
        // paired with the wrong field types throws ClassCastException.
        switch (kind) {
            case 0:
                coroutines.CompletionHandle completionHandle = (coroutines.CompletionHandle) payload;
                try {
                    // Runs the continuation in the handle's context with the ContextKey element
                    // removed. A throwable thrown by execute is passed to the handle instead of
                    // propagating.
                    coroutines.CoroutineRunner.execute(completionHandle.context.minusKey(contexts.ContextKey.KEY), new ContinuationWrapper((CleanupSummary) extra, completionHandle, (ContextElement) holder, null));
                } catch (Throwable th) {
                    completionHandle.fail(th);
                }
                break;
            case 1:
                ResultCallback resultCallback = (ResultCallback) extra;
                Object result = null;
                // A failing callable is swallowed, so the callback is still posted and receives
                // null.
                try {
                    result = ((ResultCallable) payload).call();
                } catch (Exception unused) {
                }
                Handler handler = (Handler) holder;
                // Posting through the handler makes the callback run on that handler's thread.
                handler.post(new DelayedPost(resultCallback, result, 6, false));
                break;
            case 2:
                MeasurementDispatcher measurementDispatcher = (MeasurementDispatcher) holder;
                measurementDispatcher.measurementService.ensureInitialized();
                ServiceEventRecord serviceEventRecord = (ServiceEventRecord) payload;
                // A null property value means deletion, so the record is removed instead of
                // stored.
                if (serviceEventRecord.property.getValue() == null) {
                    measurementDispatcher.measurementService.removeConditional(serviceEventRecord, (ClientInfo) extra);
                } else {
                    measurementDispatcher.measurementService.storeConditional(serviceEventRecord, (ClientInfo) extra);
                }
                break;
            case 3:
                MeasurementDispatcher measurementDispatcher2 = (MeasurementDispatcher) holder;
                measurementDispatcher2.getClass();
                Event event = (Event) payload;
                // Campaign events whose _cis parameter is "referrer broadcast" or "referrer API"
                // are renamed to _cmpx, keeping params, origin and timestamp, and the rename is
                // logged as filtered.
                boolean isCampaign = "_cmp".equals(event.name);
                MeasurementService measurementService = measurementDispatcher2.measurementService;
                if (isCampaign) {
                    EventParams eventParams = event.params;
                    // A missing or empty params bundle skips the check, since it holds no _cis
                    // value.
                    if (eventParams != null && eventParams.bundle.size() != 0) {
                        String string = eventParams.bundle.getString("_cis");
                        if ("referrer broadcast".equals(string) || "referrer API".equals(string)) {
                            measurementService.logger().debug.logArg(event.toString(), "Event has been filtered ");
                            event = new Event("_cmpx", eventParams, event.origin, event.timestamp);
                        }
                    }
                }
                // Read after any rename, so str is _cmpx for a renamed event.
                String str = event.name;
                RuleStore ruleStore = measurementService.ruleStore;
                EventUtils eventUtils = measurementService.eventUtils;
                MeasurementService.checkRegistered(ruleStore);
                ClientInfo clientInfo = (ClientInfo) extra;
                // With no app id, or no evaluator registered for it, the event goes to handleEvent
                // unchanged.
                zzc evaluator = TextUtils.isEmpty(clientInfo.appId) ? null : (zzc) ruleStore.evaluators.get(clientInfo.appId);
                if (evaluator == null) {
                    measurementService.logger().verbose.logArg(clientInfo.appId, "EES not loaded for");
                    measurementService.ensureInitialized();
                    measurementService.handleEvent(event, clientInfo);
                } else {
                    boolean applied = false;
                    try {
                        MeasurementService.checkRegistered(eventUtils);
                        Bundle bundle = event.params.toBundle();
                        HashMap params = EventUtils.toParamMap(bundle, true);
                        // The evaluator expects the mapped event name where one exists.
                        String mappedName = ParamUtils.mapName(str, ParamUtils.FROM_NAMES, ParamUtils.TO_NAMES);
                        // applied stays false if the evaluator throws zzd, which is logged
                        // together with the app's googleAppId.
                        applied = evaluator.zzb(new zzaa(mappedName != null ? mappedName : str, event.timestamp, params));
                    } catch (zzd unused2) {
                        measurementService.logger().error.logArgs("EES error. appId, eventName", clientInfo.googleAppId, str);
                    }
                    // In every outcome the original or replacement event reaches handleEvent
                    // exactly once, and any extra events follow it.
                    if (!applied) {
                        measurementService.logger().verbose.logArg(str, "EES was not applied to event");
                        measurementService.ensureInitialized();
                        measurementService.handleEvent(event, clientInfo);
                    } else {
                        // When this check passes, the log reports an edit, and the event converted
                        // back from the evaluator is handled instead of the original.
                        if (evaluator.zzc()) {
                            measurementService.logger().verbose.logArg(str, "EES edited event");
                            MeasurementService.checkRegistered(eventUtils);
                            Event editedEvent = EventUtils.toEvent(evaluator.zze().zzc());
                            measurementService.ensureInitialized();
                            measurementService.handleEvent(editedEvent, clientInfo);
                        } else {
                            measurementService.ensureInitialized();
                            measurementService.handleEvent(event, clientInfo);
                        }
                        if (evaluator.zzd()) {
                            // Each additional event taken from the evaluator is converted and
                            // handled after the primary one, in list order.
                            for (zzaa createdEvent : (List<zzaa>) evaluator.zze().zzf()) {
                                measurementService.logger().verbose.logArg(createdEvent.zzb(), "EES logging created event");
                                MeasurementService.checkRegistered(eventUtils);
                                Event created = EventUtils.toEvent(createdEvent);
                                measurementService.ensureInitialized();
                                measurementService.handleEvent(created, clientInfo);
                            }
                        }
                    }
                }
                break;
            case 4:
                MeasurementDispatcher measurementDispatcher3 = (MeasurementDispatcher) holder;
                measurementDispatcher3.measurementService.ensureInitialized();
                // Kind 4 skips rule evaluation and passes the origin string through.
                measurementDispatcher3.measurementService.handleEventForOrigin((Event) payload, (String) extra);
                break;
            case 5:
                MeasurementDispatcher measurementDispatcher4 = (MeasurementDispatcher) holder;
                measurementDispatcher4.measurementService.ensureInitialized();
                EventPayload eventPayload = (EventPayload) payload;
                // A null value deletes the user property by name; otherwise the whole payload is
                // stored.
                if (eventPayload.getValue() == null) {
                    measurementDispatcher4.measurementService.removeProperty(eventPayload.name, (ClientInfo) extra);
                } else {
                    measurementDispatcher4.measurementService.storeProperty(eventPayload, (ClientInfo) extra);
                }
                break;
            case 6:
                MeasurementService measurementService2 = (MeasurementService) ((MeasurementDispatcher) payload).measurementService;
                measurementService2.ensureInitialized();
                String str2 = ((ClientInfo) extra).appId;
                com.google.android.gms.common.internal.H_2.g(str2);
                // Must run on the service worker thread, and the queue is prepared before the
                // batch lookup.
                measurementService2.worker().assertOnThread();
                measurementService2.prepareQueue();
                BatchDatabase batchDatabase = measurementService2.batchDatabase;
                MeasurementService.checkRegistered(batchDatabase);
                BatchUpdate batchUpdate = (BatchUpdate) holder;
                long batchRowId = batchUpdate.rowId;
                batchDatabase.verifyThread();
                batchDatabase.verifyInitialized();
                Cursor cursor = null;
                QueuedBatch queuedBatch = null;
                try {
                    // Reads at most one upload_queue row (limit "1") by rowId. Columns are read
                    // back by index, so the projection order and the readBatch arguments must stay
                    // aligned.
                    cursor = batchDatabase.database().query("upload_queue", new String[]{"rowId", "app_id", "measurement_batch", "upload_uri", "upload_headers", "upload_type", "retry_count", "creation_timestamp", "associated_row_id", "last_upload_timestamp"}, "rowId=?", new String[]{String.valueOf(batchRowId)}, null, null, null, "1");
                    if (cursor.moveToFirst()) {
                        String appId = cursor.getString(1);
                        com.google.android.gms.common.internal.H_2.g(appId);
                        queuedBatch = batchDatabase.readBatch(appId, batchRowId, cursor.getBlob(2), cursor.getString(3), cursor.getString(4), cursor.getInt(5), cursor.getInt(6), cursor.getLong(7), cursor.getLong(8), cursor.getLong(9));
                    }
                } catch (SQLiteException e) {
                    Logger logger = ((AppComponents) batchDatabase.owner).logger;
                    AppComponents.checkLogger(logger);
                    logger.error.logArgs("Error to querying MeasurementBatch from upload_queue. rowId", Long.valueOf(batchRowId), e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                if (queuedBatch == null) {
                    measurementService2.logger().warn.logArgs("[sgtm] Queued batch doesn't exist. appId, rowId", str2, Long.valueOf(batchRowId));
                } else {
                    String str3 = queuedBatch.destination;
                    HashMap map = measurementService2.backoffs;
                    // Status 1 is handled as a successful upload: the batch is deleted and any
                    // backoff for the destination is cleared. Every other status bumps the retry
                    // count, and status 3 also puts the destination into backoff.
                    int status = batchUpdate.status;
                    if (status != 1) {
                        if (status == 3) {
                            RetryBackoff backoff = (RetryBackoff) map.get(str3);
                            // The first failure creates the backoff entry with its initial
                            // schedule, and each later failure increments attempts and recomputes
                            // nextRetryAt.
                            if (backoff == null) {
                                backoff = new RetryBackoff(measurementService2);
                                map.put(str3, backoff);
                            } else {
                                backoff.attempts++;
                                backoff.nextRetryAt = backoff.computeNextRetryAt();
                            }
                            measurementService2.getClock().getClass();
                            long now = System.currentTimeMillis();
                            long remaining = backoff.nextRetryAt - now;
                            // Logged in whole seconds by integer division, so 45,900 ms remaining
                            // logs 45.
                            measurementService2.logger().verbose.logThreeArgs("[sgtm] Putting sGTM server in backoff mode. appId, destination, nextRetryInSeconds", str2, str3, Long.valueOf(remaining / 1000));
                        }
                        BatchDatabase batchDatabase2 = measurementService2.batchDatabase;
                        MeasurementService.checkRegistered(batchDatabase2);
                        Long retryRowId = Long.valueOf(batchUpdate.rowId);
                        batchDatabase2.incrementRetryCount(retryRowId);
                        measurementService2.logger().verbose.logArgs("[sgtm] increased batch retry count after failed client upload. appId, rowId", str2, retryRowId);
                    } else {
                        if (map.containsKey(str3)) {
                            measurementService2.backoffs.remove(str3);
                        }
                        BatchDatabase batchDatabase3 = measurementService2.batchDatabase;
                        MeasurementService.checkRegistered(batchDatabase3);
                        batchDatabase3.deleteBatch(Long.valueOf(batchRowId));
                        measurementService2.logger().verbose.logArgs("[sgtm] queued batch deleted after successful client upload. appId, rowId", str2, Long.valueOf(batchRowId));
                        // A positive signalRowId names a linked pending batch, which is released
                        // only after this batch succeeds.
                        long signalRowId = batchUpdate.signalRowId;
                        if (signalRowId > 0) {
                            BatchDatabase batchDatabase4 = measurementService2.batchDatabase;
                            MeasurementService.checkRegistered(batchDatabase4);
                            batchDatabase4.verifyThread();
                            batchDatabase4.verifyInitialized();
                            ContentValues contentValues = new ContentValues();
                            // The linked row is switched from upload_type 4 to 1 with a fresh
                            // creation timestamp. The WHERE clause also matches app_id and type 4,
                            // so a row of another app, or one already switched, is left alone and
                            // logged as not updated.
                            contentValues.put("upload_type", (Integer) 1);
                            AppComponents components = (AppComponents) batchDatabase4.owner;
                            Logger logger = components.logger;
                            components.clock.getClass();
                            contentValues.put("creation_timestamp", Long.valueOf(System.currentTimeMillis()));
                            try {
                                SQLiteDatabase database = batchDatabase4.database();
                                String rowIdArg = String.valueOf(signalRowId);
                                if (database.update("upload_queue", contentValues, "rowid=? AND app_id=? AND upload_type=?", new String[]{rowIdArg, str2, String.valueOf(4)}) != 1) {
                                    AppComponents.checkLogger(logger);
                                    logger.warn.logArgs("Google Signal pending batch not updated. appId, rowId", str2, Long.valueOf(signalRowId));
                                }
                            } catch (SQLiteException e) {
                                AppComponents.checkLogger(logger);
                                logger.error.logThreeArgs("Failed to update google Signal pending batch. appid, rowId", str2, Long.valueOf(signalRowId), e);
                                // An update failure is logged and then rethrown, which skips the
                                // success log and the upload trigger.
                                throw e;
                            }
                            measurementService2.logger().verbose.logArgs("[sgtm] queued Google Signal batch updated. appId, signalRowId", str2, Long.valueOf(signalRowId));
                            // Starts an upload for the app once the linked batch has been
                            // released.
                            measurementService2.triggerUpload(str2);
                        }
                    }
                }
                break;
            case 7:
                AtomicReference atomicReference = (AtomicReference) payload;
                // Holding the reference's monitor is required for the notify() call in finally.
                synchronized (atomicReference) {
                    try {
                        Uploader uploader = (Uploader) holder;
                        AppComponents components = (AppComponents) uploader.components;
                        StorageSettings settings = components.settings;
                        AppComponents.checkReady(settings);
                        // Without analytics storage consent, the cached id and the stored id are
                        // cleared and the reference is set to null.
                        if (settings.consentState().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                            ServiceApi service = uploader.serviceApi;
                            if (service == null) {
                                Logger logger = components.logger;
                                AppComponents.checkLogger(logger);
                                logger.error.log("Failed to get app instance id");
                            } else {
                                atomicReference.set(service.getAppInstanceId((ClientInfo) extra));
                                String appInstanceId = (String) atomicReference.get();
                                // The service may return null, and the waiter is still notified;
                                // only a non-null id is cached and persisted.
                                if (appInstanceId != null) {
                                    UserSettings userSettings = ((AppComponents) uploader.components).userSettings;
                                    AppComponents.checkEnabled(userSettings);
                                    userSettings.cachedInstanceId.set(appInstanceId);
                                    StorageSettings storedSettings = components.settings;
                                    AppComponents.checkReady(storedSettings);
                                    storedSettings.instanceIdPref.store(appInstanceId);
                                }
                                uploader.touch();
                            }
                        } else {
                            Logger logger = components.logger;
                            AppComponents.checkLogger(logger);
                            logger.info.log("Analytics storage consent denied; will not get app instance id");
                            UserSettings userSettings = ((AppComponents) uploader.components).userSettings;
                            AppComponents.checkEnabled(userSettings);
                            userSettings.cachedInstanceId.set(null);
                            StorageSettings storedSettings = components.settings;
                            AppComponents.checkReady(storedSettings);
                            storedSettings.instanceIdPref.store(null);
                            atomicReference.set(null);
                        }
                    } catch (RemoteException e) {
                        Logger logger = ((AppComponents) ((Uploader) holder).components).logger;
                        AppComponents.checkLogger(logger);
                        logger.error.logArg(e, "Failed to get app instance id");
                    } finally {
                        // Wake the thread waiting for the instance id.
                        atomicReference.notify();
                    }
                }
                break;
            case 8:
                // Same consent and id logic as kind 7, but here payload is the ClientInfo and the
                // id is sent to this receiver instead of a shared reference.
                zzcu receiver = (zzcu) extra;
                Uploader uploader = (Uploader) holder;
                String instanceId = null;
                try {
                    AppComponents components = (AppComponents) uploader.components;
                    StorageSettings settings = components.settings;
                    AppComponents.checkReady(settings);
                    boolean granted = settings.consentState().isGranted(ConsentType.ANALYTICS_STORAGE);
                    AppComponents current = (AppComponents) uploader.components;
                    Logger logger = components.logger;
                    if (!granted) {
                        AppComponents.checkLogger(logger);
                        logger.info.log("Analytics storage consent denied; will not get app instance id");
                        UserSettings userSettings = current.userSettings;
                        AppComponents.checkEnabled(userSettings);
                        userSettings.cachedInstanceId.set(null);
                        AppComponents.checkReady(settings);
                        settings.instanceIdPref.store(null);
                    } else {
                        ServiceApi service = uploader.serviceApi;
                        if (service != null) {
                            instanceId = service.getAppInstanceId((ClientInfo) payload);
                            if (instanceId != null) {
                                UserSettings userSettings = current.userSettings;
                                AppComponents.checkEnabled(userSettings);
                                userSettings.cachedInstanceId.set(instanceId);
                                AppComponents.checkReady(settings);
                                settings.instanceIdPref.store(instanceId);
                            }
                            uploader.touch();
                        } else {
                            AppComponents.checkLogger(logger);
                            logger.error.log("Failed to get app instance id");
                        }
                    }
                } catch (RemoteException e) {
                    Logger logger = ((AppComponents) uploader.components).logger;
                    AppComponents.checkLogger(logger);
                    logger.error.logArg(e, "Failed to get app instance id");
                } finally {
                    // The caller always gets a reply, null when no id was obtained.
                    ResultSender sender = ((AppComponents) uploader.components).resultSender;
                    AppComponents.checkReady(sender);
                    sender.sendString(instanceId, receiver);
                }
                break;
            case 9:
                ClientInfo clientInfo2 = (ClientInfo) extra;
                AppComponents uploaderComponents = (AppComponents) ((Uploader) payload).components;
                // Without a bound service the status update is dropped and logged; otherwise it is
                // sent and touch() is called.
                if (((Uploader) payload).serviceApi == null) {
                    Logger logger = uploaderComponents.logger;
                    AppComponents.checkLogger(logger);
                    logger.error.log("[sgtm] Discarding data. Failed to update batch upload status.");
                } else {
                    try {
                        ((Uploader) payload).serviceApi.updateBatchStatus(clientInfo2, (BatchUpdate) holder);
                        ((Uploader) payload).touch();
                    } catch (RemoteException e) {
                        Logger logger = uploaderComponents.logger;
                        AppComponents.checkLogger(logger);
                        logger.error.logArgs("[sgtm] Failed to update batch upload status, rowId, exception", Long.valueOf(((BatchUpdate) holder).rowId), e);
                    }
                }
                break;
            case 10:
                // Logs the last upload request and reports the job as processed, passing the
                // original JobParameters to the job service.
                InviteBinding inviteBinding = (InviteBinding) payload;
                ((Logger) extra).verbose.log("AppMeasurementJobService processed last upload request.");
                UploadService uploadService = (UploadService) inviteBinding.jobService;
                JobParameters jobParameters = (JobParameters) holder;
                uploadService.onJobProcessed(jobParameters);
                break;
            case 11:
                LifecycleEvent lifecycleEvent = (LifecycleEvent) holder;
                // Replays callbacks in order up to the recorded state. For example, state 3 gives
                // onCreate, onStart and onResume, and state 5 runs all five.
                int state = lifecycleEvent.state;
                if (state > 0) {
                    ((LifecycleCallback) payload).onCreate(lifecycleEvent.savedState != null ? ((Bundle) lifecycleEvent.savedState).getBundle((String) extra) : null);
                }
                if (lifecycleEvent.state >= 2) {
                    ((LifecycleCallback) payload).onStart();
                }
                if (lifecycleEvent.state >= 3) {
                    ((LifecycleCallback) payload).onResume();
                }
                if (lifecycleEvent.state >= 4) {
                    ((LifecycleCallback) payload).onStop();
                }
                if (lifecycleEvent.state >= 5) {
                    ((LifecycleCallback) payload).onDestroy();
                }
                break;
            case 12:
                ReportScheduler reportScheduler = (ReportScheduler) holder;
                CrashReport crashReport = (CrashReport) payload;
                // Sends the report, resets the failure counter, then sleeps this thread for the
                // computed delay, so consecutive sends run on the same thread are spaced apart.
                reportScheduler.sendReport(crashReport, (TaskCompletionSource) extra);
                ((AtomicInteger) reportScheduler.sendState.failures).set(0);
                // Delay in ms is 60000 / ratePerMinute times backoffBase raised to exponent,
                // capped at one hour. For example, a rate of 10 gives 6000 ms, and with base 2 and
                // exponent 3 the delay is 48000 ms.
                double interval = 60000.0d / reportScheduler.ratePerMinute;
                double exponent = reportScheduler.retryExponent();
                double delay = Math.min(3600000.0d, Math.pow(reportScheduler.backoffBase, exponent) * interval);
                String message = "Delay for: " + String.format(Locale.US, "%.2f", Double.valueOf(delay / 1000.0d)) + " s for report: " + crashReport.reportId;
                if (android.util.Log.isLoggable("FirebaseCrashlytics", 3)) {
                    android.util.Log.d("FirebaseCrashlytics", message, null);
                }
                try {
                    Thread.sleep((long) delay);
                } catch (InterruptedException unused3) {
                }
                break;
            case 13:
                StateHost.onStateChange((StateHost) payload, (StateValue) extra, (StateValue) holder);
                break;
            default:
                // Any kind not listed above, including negative values, is handled as a request to
                // the StateHost.
                StateHost.onRequest((StateHost) payload, (Request) extra, (ResultHandler) holder);
                break;
        }
    }
}
