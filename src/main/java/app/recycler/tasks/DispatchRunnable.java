package app.recycler.tasks;

import measurement.BackgroundEvent;
import measurement.BatchDatabase;
import measurement.ClientInfo;
import measurement.ConfigProvider;
import measurement.ControllerRunner;
import measurement.EngagementTracker;
import measurement.Flag;
import measurement.Flags;
import measurement.InstanceIdSink;
import measurement.Logger;
import measurement.MeasurementConfig;
import measurement.MeasurementPreferences;
import measurement.MeasurementRuntime;
import measurement.MeasurementService;
import measurement.MetadataProcessor;
import measurement.PendingTask;
import measurement.PersistedLong;
import measurement.ServiceConnectionHandler;
import measurement.SessionController;
import measurement.SessionTracker;
import measurement.SettingsStore;
import measurement.StorageSettings;
import measurement.StorageTask;
import measurement.UploadFilter;
import measurement.UploadObserver;
import measurement.UploadTrigger;
import measurement.Uploader;
import measurement.UploaderAction;
import measurement.UploaderTask;
import measurement.WorkerScheduler;

import autoscroll.AutoScroller;
import autoscroll.ScrollAnimation;
import billing.BillingConnection;
import billing.BillingRequest;
import billing.BillingResults;
import cache.ReferenceCleaner;
import callback.InitCallback;
import completion.CompletionHandler;
import drag.ViewDragTracker;
import drawer.DrawerDragCallback;
import drawer.DrawerLayoutParams;
import fetch.FetchContinuation;
import fragment.DialogHost;
import fragment.FragmentController;
import fragment.FragmentNode;
import installations.InstallationsClient;
import perf.StartTimer;
import posting.DelayedPost;
import realtime.BackoffMetadata;
import realtime.RealtimeConnection;
import refs.TrackedReference;
import sheet.SettlingTracker;
import status.ConnectionStatus;
import ui.GroupByDialogBinding;
import viewsupport.ViewAnimatorRegistry;
import widget.DropDownList;
import widget.OverflowPresenter;

import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.internal.play_billing.zzjs;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.util.Date;
import java.util.Objects;
import java.util.WeakHashMap;

public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public DispatchRunnable(MeasurementService measurementService, InitCallback callback) {
        this.kind = 8;
        Objects.requireNonNull(measurementService);
        this.target = measurementService;
    }

    public DispatchRunnable(ControllerRunner controllerRunner, boolean flag) {
        this.kind = 4;
        Objects.requireNonNull(controllerRunner);
        this.target = controllerRunner;
    }

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public DispatchRunnable(ServiceConnectionHandler connectionHandler) {
        this.kind = 5;
        Objects.requireNonNull(connectionHandler);
        this.target = connectionHandler;
    }

    @Override
    public final void run() {
        int scrollY;
        int scrollX;
        switch (this.kind) {
            case 0:
                ScrollBarController scrollBar = (ScrollBarController) this.target;
                int animationState = scrollBar.animationState;
                ValueAnimator valueAnimator = scrollBar.showHideAnimator;
                if (animationState == 1) {
                    valueAnimator.cancel();
                } else if (animationState != 2) {
                    return;
                }
                scrollBar.animationState = 3;
                valueAnimator.setFloatValues((Float) valueAnimator.getAnimatedValue(), 0.0f);
                valueAnimator.setDuration(500);
                valueAnimator.start();
                return;
            case 1:
                ItemDragController dragController = (ItemDragController) this.target;
                if (dragController.selected != null) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long scrollStartTime = dragController.dragScrollStartTime;
                    long elapsed = scrollStartTime != Long.MIN_VALUE ? currentTimeMillis - scrollStartTime : 0L;
                    RecyclerLayoutManager layoutManager = dragController.recyclerView.getLayoutManager();
                    if (dragController.tmpRect == null) {
                        dragController.tmpRect = new Rect();
                    }
                    View selectedView = dragController.selected.itemView;
                    Rect rect = dragController.tmpRect;
                    RecyclerView recyclerView = layoutManager.recyclerView;
                    if (recyclerView == null) {
                        rect.set(0, 0, 0, 0);
                    } else {
                        rect.set(recyclerView.K(selectedView));
                    }
                    if (layoutManager.canScrollHorizontally()) {
                        int curX = (int) (dragController.selectedStartX + dragController.dX);
                        scrollX = curX - dragController.tmpRect.left - dragController.recyclerView.getPaddingLeft();
                        if (scrollX >= 0 || !(dragController.dX < 0.0f)) {
                            scrollX = 0;
                            if (dragController.dX > 0.0f) {
                                int rightEdge = dragController.selected.itemView.getWidth() + curX + dragController.tmpRect.right;
                                int rightLimit = dragController.recyclerView.getWidth() - dragController.recyclerView.getPaddingRight();
                                scrollX = rightEdge - rightLimit > 0 ? rightEdge - rightLimit : 0;
                            }
                        }
                    } else {
                        scrollX = 0;
                    }
                    if (layoutManager.canScrollVertically()) {
                        int curY = (int) (dragController.selectedStartY + dragController.dY);
                        scrollY = curY - dragController.tmpRect.top - dragController.recyclerView.getPaddingTop();
                        if (scrollY >= 0 || !(dragController.dY < 0.0f)) {
                            scrollY = 0;
                            if (dragController.dY > 0.0f) {
                                int bottomEdge = dragController.selected.itemView.getHeight() + curY + dragController.tmpRect.bottom;
                                int bottomLimit = dragController.recyclerView.getHeight() - dragController.recyclerView.getPaddingBottom();
                                scrollY = bottomEdge - bottomLimit > 0 ? bottomEdge - bottomLimit : 0;
                            }
                        }
                    } else {
                        scrollY = 0;
                    }
                    if (scrollX != 0) {
                        RecyclerView horizontalRecycler = dragController.recyclerView;
                        int itemWidth = dragController.selected.itemView.getWidth();
                        dragController.recyclerView.getWidth();
                        scrollX = dragController.callback.interpolateOutOfBoundsScroll(horizontalRecycler, itemWidth, scrollX, elapsed);
                    }
                    if (scrollY != 0) {
                        RecyclerView verticalRecycler = dragController.recyclerView;
                        int itemHeight = dragController.selected.itemView.getHeight();
                        dragController.recyclerView.getHeight();
                        scrollY = dragController.callback.interpolateOutOfBoundsScroll(verticalRecycler, itemHeight, scrollY, elapsed);
                    }
                    if (scrollX != 0 || scrollY != 0) {
                        if (dragController.dragScrollStartTime == Long.MIN_VALUE) {
                            dragController.dragScrollStartTime = currentTimeMillis;
                        }
                        dragController.recyclerView.scrollBy(scrollX, scrollY);
                        BaseViewHolder baseViewHolder = dragController.selected;
                        if (baseViewHolder != null) {
                            dragController.moveIfNecessary(baseViewHolder);
                        }
                        dragController.recyclerView.removeCallbacks(dragController.scrollRunnable);
                        View scrollingView = dragController.recyclerView;
                        WeakHashMap animators = ViewAnimatorRegistry.animators;
                        scrollingView.postOnAnimation(this);
                        return;
                    }
                    dragController.dragScrollStartTime = Long.MIN_VALUE;
                    return;
                }
                return;
            case 2:
                ((StaggeredGridLayoutManager) this.target).H0();
                return;
            case 3:
                AppStartTrace appStartTrace = (AppStartTrace) this.target;
                if (appStartTrace.q == null) {
                    appStartTrace.r = new StartTimer();
                    return;
                }
                return;
            case 4:
                ControllerRunner controllerRunner = (ControllerRunner) this.target;
                ((MeasurementService) controllerRunner.controller).runPendingUploads();
                return;
            case 5:
                Uploader uploader = ((ServiceConnectionHandler) this.target).uploader;
                Context serviceContext = ((MeasurementRuntime) uploader.runtime).context;
                uploader.onServiceDisconnected(new ComponentName(serviceContext, "com.google.android.gms.measurement.AppMeasurementService"));
                return;
            case 6:
                Uploader delayedUploader = ((ServiceConnectionHandler) ((DelayedPost) this.target).payload).uploader;
                WorkerScheduler workerScheduler = ((MeasurementRuntime) delayedUploader.runtime).scheduler;
                MeasurementRuntime.checkLoaded(workerScheduler);
                workerScheduler.post(new UploaderTask(delayedUploader, 0));
                return;
            case 7:
                BackgroundEvent backgroundEvent = (BackgroundEvent) this.target;
                SessionController sessionController = (SessionController) backgroundEvent.owner.sessionController;
                sessionController.checkOnWorkerThread();
                MeasurementRuntime runtime = (MeasurementRuntime) sessionController.runtime;
                Logger logger = runtime.logger;
                MeasurementRuntime.checkLoaded(logger);
                logger.info.log("Application going to the background");
                MeasurementPreferences preferences = runtime.preferences;
                MeasurementRuntime.checkReady(preferences);
                preferences.backgrounded.setFlag(true);
                sessionController.checkOnWorkerThread();
                sessionController.inBackground = true;
                MeasurementConfig config = runtime.config;
                if (!config.isBackgroundFlushDisabled()) {
                    long elapsedMillis = backgroundEvent.elapsedMillis;
                    EngagementTracker engagementTracker = sessionController.engagementTracker;
                    engagementTracker.flush(false, false, elapsedMillis);
                    engagementTracker.timeoutTask.cancel();
                }
                Logger backgroundLogger = runtime.logger;
                MeasurementRuntime.checkLoaded(backgroundLogger);
                backgroundLogger.debug.logValue(backgroundEvent.timestampMillis, "Application backgrounded at: timestamp_millis");
                StorageSettings storageSettings = runtime.storageSettings;
                MeasurementRuntime.checkActive(storageSettings);
                storageSettings.checkOnWorkerThread();
                storageSettings.checkInitialized();
                MeasurementRuntime storageRuntime = (MeasurementRuntime) storageSettings.runtime;
                Uploader activeUploader = storageRuntime.getUploader();
                activeUploader.checkOnWorkerThread();
                activeUploader.checkInitialized();
                // Older services (below version 242600) are not asked to upload on backgrounding
                boolean skipUpload = false;
                if (activeUploader.isServiceConnected()) {
                    InstanceIdSink serviceSink = ((MeasurementRuntime) activeUploader.runtime).instanceIdSink;
                    MeasurementRuntime.checkReady(serviceSink);
                    skipUpload = serviceSink.getServiceVersion() < 242600;
                }
                if (!skipUpload) {
                    Uploader pendingUploader = storageRuntime.getUploader();
                    pendingUploader.checkOnWorkerThread();
                    pendingUploader.checkInitialized();
                    ClientInfo clientInfo = pendingUploader.buildClientInfo(true);
                    pendingUploader.runWhenConnected(new UploaderAction(pendingUploader, clientInfo, 2));
                }
                if (config.isEnabled(null, Flags.sgtmBatchUpload)) {
                    InstanceIdSink instanceIdSink = runtime.instanceIdSink;
                    MeasurementRuntime.checkReady(instanceIdSink);
                    Context appContext = runtime.context;
                    long latency = instanceIdSink.isPreviewPackage(appContext.getPackageName(), config.previewSetting) ? 1000L : config.getLong(appContext.getPackageName(), Flags.batchUploadLatency);
                    MeasurementRuntime.checkLoaded(backgroundLogger);
                    backgroundLogger.verbose.logValue(Long.valueOf(latency), "[sgtm] Scheduling batch upload with minimum latency in millis");
                    MeasurementRuntime.checkPresent(runtime.uploadScheduler);
                    runtime.uploadScheduler.scheduleBatchUpload(latency);
                    return;
                }
                return;
            case 8:
                MeasurementService measurementService = (MeasurementService) this.target;
                measurementService.getWorker().checkOnWorkerThread();
                measurementService.uploadObserver = new UploadObserver(measurementService);
                BatchDatabase batchDatabase = new BatchDatabase(measurementService);
                batchDatabase.initialize();
                measurementService.database = batchDatabase;
                MeasurementConfig serviceConfig = measurementService.getConfig();
                ConfigProvider configProvider = measurementService.configProvider;
                com.google.android.gms.common.internal.H_2.g(configProvider);
                serviceConfig.configProvider = configProvider;
                SettingsStore settingsStore = new SettingsStore(measurementService);
                settingsStore.initialize();
                measurementService.settingsStore = settingsStore;
                UploadFilter uploadFilter = new UploadFilter(measurementService);
                uploadFilter.initialize();
                measurementService.uploadFilter = uploadFilter;
                MetadataProcessor metadataProcessor = new MetadataProcessor(measurementService, 1);
                metadataProcessor.initialize();
                measurementService.metadataProcessor = metadataProcessor;
                SessionTracker sessionTracker = new SessionTracker(measurementService);
                sessionTracker.initialize();
                measurementService.sessionTracker = sessionTracker;
                measurementService.runner = new ControllerRunner(measurementService);
                if (measurementService.initializedCount != measurementService.expectedCount) {
                    measurementService.getLogger().errors.logPair("Not all upload components initialized", measurementService.initializedCount, measurementService.expectedCount);
                }
                measurementService.initialized.set(true);
                measurementService.getLogger().verbose.log("UploadController is now fully initialized");
                measurementService.getWorker().checkOnWorkerThread();
                BatchDatabase preparedDatabase = measurementService.database;
                MeasurementService.ensureInitialized(preparedDatabase);
                preparedDatabase.prepare();
                BatchDatabase cleanupDatabase = measurementService.database;
                MeasurementService.ensureInitialized(cleanupDatabase);
                cleanupDatabase.checkOnWorkerThread();
                cleanupDatabase.checkInitialized();
                if (cleanupDatabase.isAvailable()) {
                    Flag maxAgeFlag = Flags.triggerUriMaxAge;
                    if (((Long) maxAgeFlag.get(null)).longValue() != 0) {
                        SQLiteDatabase sqLiteDatabase = cleanupDatabase.getDatabase();
                        MeasurementRuntime databaseRuntime = (MeasurementRuntime) cleanupDatabase.runtime;
                        databaseRuntime.clock.getClass();
                        int delete = sqLiteDatabase.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)", new String[]{String.valueOf(System.currentTimeMillis()), String.valueOf(maxAgeFlag.get(null))});
                        if (delete > 0) {
                            Logger databaseLogger = databaseRuntime.logger;
                            MeasurementRuntime.checkLoaded(databaseLogger);
                            databaseLogger.verbose.logValue(Integer.valueOf(delete), "Deleted stale trigger uris. rowsDeleted");
                        }
                    }
                }
                SettingsStore store = measurementService.settingsStore;
                if (store.firstOpenTime.get() == 0) {
                    PersistedLong firstOpenTime = measurementService.settingsStore.firstOpenTime;
                    measurementService.getClock().getClass();
                    firstOpenTime.set(System.currentTimeMillis());
                }
                measurementService.runPendingUploads();
                return;
            case 9:
                UploadTrigger uploadTrigger = (UploadTrigger) this.target;
                MeasurementRuntime triggerRuntime = (MeasurementRuntime) uploadTrigger.runtime;
                MeasurementRuntime.checkPresent(triggerRuntime.uploadScheduler);
                long uploadDelay = ((Long) Flags.uploadDelay.get(null)).longValue();
                triggerRuntime.uploadScheduler.scheduleBatchUpload(uploadDelay);
                return;
            case 10:
                MeasurementRuntime measurementRuntime = (MeasurementRuntime) this.target;
                InstanceIdSink eligibilitySink = measurementRuntime.instanceIdSink;
                MeasurementRuntime.checkReady(eligibilitySink);
                eligibilitySink.checkOnWorkerThread();
                if (eligibilitySink.getTriggerEligibility() != 1) {
                    Logger eligibilityLogger = measurementRuntime.logger;
                    MeasurementRuntime.checkLoaded(eligibilityLogger);
                    eligibilityLogger.warnings.log("registerTrigger called but app not eligible");
                    return;
                }
                StorageSettings triggerSettings = measurementRuntime.storageSettings;
                MeasurementRuntime.checkActive(triggerSettings);
                triggerSettings.checkOnWorkerThread();
                PendingTask pendingTask = triggerSettings.pendingTask;
                if (pendingTask != null) {
                    pendingTask.cancel();
                }
                MeasurementRuntime.checkActive(triggerSettings);
                new Thread(new StorageTask(triggerSettings, 3)).start();
                return;
            case 11:
                RealtimeConnection connection = (RealtimeConnection) this.target;
                boolean canConnect;
                synchronized (connection) {
                    canConnect = connection.canConnect();
                    if (canConnect) {
                        synchronized (connection) {
                            connection.connecting = true;
                        }
                    }
                }
                if (canConnect) {
                    BackoffMetadata backoffMetadata = connection.metadataStore.getBackoffMetadata();
                    connection.clock.getClass();
                    if (new Date(System.currentTimeMillis()).before(backoffMetadata.backoffEndTime)) {
                        connection.retryAfterBackoff();
                        return;
                    }
                    Task[] taskArr = new Task[1];
                    Task[] taskArr2 = new Task[2];
                    InstallationsClient installationsClient = (InstallationsClient) connection.installations;
                    Task idTask = taskArr2[0] = installationsClient.fetchId();
                    Task tokenTask = taskArr2[1] = installationsClient.fetchToken();
                    Task continueWithTask = Tasks.whenAllComplete(taskArr2).continueWithTask(connection.executor, new FetchContinuation(connection, idTask, tokenTask, 1));
                    taskArr[0] = continueWithTask;
                    Tasks.whenAllComplete(taskArr).continueWith(connection.executor, new CompletionHandler(5, connection, continueWithTask));
                    return;
                }
                return;
            case 12:
                AutoScroller autoScroller = (AutoScroller) this.target;
                if (!autoScroller.animating) {
                    return;
                }
                boolean needsReset = autoScroller.needsReset;
                ScrollAnimation scrollAnimation = autoScroller.scroller;
                if (needsReset) {
                    autoScroller.needsReset = false;
                    scrollAnimation.startTime = AnimationUtils.currentAnimationTimeMillis();
                    scrollAnimation.stopTime = -1L;
                    scrollAnimation.deltaTime = scrollAnimation.startTime;
                    scrollAnimation.stopValue = 0.5f;
                }
                if ((scrollAnimation.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > scrollAnimation.stopTime + scrollAnimation.rampDownDuration) || !autoScroller.shouldAnimate()) {
                    autoScroller.animating = false;
                    return;
                }
                boolean needsCancel = autoScroller.needsCancel;
                View scrollTarget = autoScroller.targetView;
                if (needsCancel) {
                    autoScroller.needsCancel = false;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                    scrollTarget.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }
                if (scrollAnimation.deltaTime == 0) {
                    throw new RuntimeException("Cannot compute scroll delta before calling start()");
                }
                long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                float value = scrollAnimation.getValueAt(currentAnimationTimeMillis);
                long elapsedTime = currentAnimationTimeMillis - scrollAnimation.deltaTime;
                scrollAnimation.deltaTime = currentAnimationTimeMillis;
                int deltaY = (int) (elapsedTime * (value * 4.0f + -4.0f * value * value) * scrollAnimation.velocityY);
                autoScroller.listView.scrollListBy(deltaY);
                WeakHashMap animatorMap = ViewAnimatorRegistry.animators;
                scrollTarget.postOnAnimation(this);
                return;
            case 13:
                SettlingTracker settlingTracker = (SettlingTracker) this.target;
                settlingTracker.posted = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) settlingTracker.behavior;
                ViewDragTracker dragTracker = bottomSheetBehavior.U;
                if (dragTracker != null && dragTracker.continueSettling()) {
                    settlingTracker.continueSettlingToState(settlingTracker.targetState);
                    return;
                } else {
                    if (bottomSheetBehavior.T_3 == 2) {
                        bottomSheetBehavior.I(settlingTracker.targetState);
                        return;
                    }
                    return;
                }
            case 14:
                ((ViewDragTracker) this.target).setDragState(0);
                return;
            case 15:
                com.bumptech.glide.l_2 requestManager = (com.bumptech.glide.l_2) this.target;
                requestManager.c.e(requestManager);
                return;
            case 16:
                ((com.google.android.gms.common.api.internal.E_2) this.target).g();
                return;
            case 17:
                com.google.android.gms.common.api.internal.E_2 clientManager = (com.google.android.gms.common.api.internal.E_2) ((GroupByDialogBinding) this.target).clientHandle;
                com.google.android.gms.common.api.g_2 client = clientManager.b;
                client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            case 18:
                ((com.google.android.gms.common.api.internal.N_2) this.target).k.d(new ConnectionStatus(4, null, null));
                return;
            case 19:
                DrawerDragCallback dragCallback = (DrawerDragCallback) this.target;
                int edgeSize = dragCallback.dragHelper.edgeSize;
                int gravity = dragCallback.gravity;
                boolean leftEdge = gravity == 3;
                DrawerLayout drawerLayout = dragCallback.drawerLayout;
                View drawerView;
                int peekLeft;
                if (leftEdge) {
                    drawerView = drawerLayout.f(3);
                    peekLeft = (drawerView != null ? -drawerView.getWidth() : 0) + edgeSize;
                } else {
                    drawerView = drawerLayout.f(5);
                    peekLeft = drawerLayout.getWidth() - edgeSize;
                }
                boolean needsPeek = drawerView != null && ((leftEdge && drawerView.getLeft() < peekLeft) || (!leftEdge && drawerView.getLeft() > peekLeft));
                if (needsPeek && drawerLayout.i(drawerView) == 0) {
                    DrawerLayoutParams layoutParams = (DrawerLayoutParams) drawerView.getLayoutParams();
                    dragCallback.dragHelper.smoothSlideViewTo(drawerView, peekLeft, drawerView.getTop());
                    layoutParams.peeking = true;
                    drawerLayout.invalidate();
                    View otherDrawer = drawerLayout.f(gravity == 3 ? 5 : 3);
                    if (otherDrawer != null) {
                        drawerLayout.d(otherDrawer, true);
                    }
                    if (!drawerLayout.y) {
                        long uptimeMillis2 = SystemClock.uptimeMillis();
                        MotionEvent cancelEvent2 = MotionEvent.obtain(uptimeMillis2, uptimeMillis2, 3, 0.0f, 0.0f, 0);
                        int childCount = drawerLayout.getChildCount();
                        for (int childIndex = 0; childIndex < childCount; childIndex++) {
                            drawerLayout.getChildAt(childIndex).dispatchTouchEvent(cancelEvent2);
                        }
                        cancelEvent2.recycle();
                        drawerLayout.y = true;
                        return;
                    }
                    return;
                }
                return;
            case 20:
                DropDownList dropDownList = (DropDownList) this.target;
                dropDownList.clickAnimation = null;
                dropDownList.drawableStateChanged();
                return;
            case 21:
                SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) this.target;
                if (searchAutoComplete.f) {
                    ((InputMethodManager) searchAutoComplete.getContext().getSystemService("input_method")).showSoftInput(searchAutoComplete, 0);
                    searchAutoComplete.f = false;
                    return;
                }
                return;
            case 22:
                ActionMenuView actionMenuView = ((Toolbar) this.target).a;
                if (actionMenuView != null) {
                    OverflowPresenter overflowPresenter = actionMenuView.B;
                    if (overflowPresenter != null) {
                        overflowPresenter.showOverflowMenu();
                        return;
                    }
                    return;
                }
                return;
            case 23:
                DialogHost dialogHost = (DialogHost) this.target;
                dialogHost.dismissListener.onDismiss(dialogHost.dialog);
                return;
            case 24:
                FragmentNode fragmentNode = (FragmentNode) this.target;
                if (fragmentNode.animationInfo != null) {
                    fragmentNode.ensureAnimationInfo().getClass();
                    return;
                }
                return;
            case 25:
                ((FragmentController) this.target).executePendingActions(true);
                return;
            case 26:
                BillingRequest billingRequest = (BillingRequest) this.target;
                BillingConnection billingConnection = billingRequest.connection;
                billingConnection.setState(0);
                billingConnection.logFailure(billingRequest.operation, zzjs.EXECUTE_ASYNC_TIMEOUT, BillingResults.timeoutResult);
                billingRequest.deliverResult(BillingResults.timeoutResult);
                return;
            case 27:
                IOException iOException = new IOException("TIMEOUT");
                if (((TaskCompletionSource) this.target).trySetException(iOException)) {
                    Log.w("Rpc", "No response");
                    return;
                }
                return;
            case 28:
                View endIconView = ((TextInputLayout) this.target).c.o;
                endIconView.performClick();
                endIconView.jumpDrawablesToCurrentState();
                return;
            default:
                ReferenceCleaner referenceCleaner = (ReferenceCleaner) this.target;
                referenceCleaner.getClass();
                while (true) {
                    try {
                        referenceCleaner.cleanUp((TrackedReference) ((ReferenceQueue) referenceCleaner.referenceQueue).remove());
                    } catch (InterruptedException interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
        }
    }
}
