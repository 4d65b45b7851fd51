/*
 * Starts the app's dependency graph and hands its parts to the platform libraries. onCreate first
 * calls initDependencies, which takes the image loader, activity tracker, worker factory, remote
 * config and memory recorder out of the component and stores them in the fields. Nothing reads
 * those fields before that step. Coil later reads the image loader through newImageLoader, and
 * WorkManager reads the worker factory through getWorkManagerConfiguration, so both depend on that
 * first step. After setup, onCreate registers the activity tracker, sets the remote config fetch
 * interval and records two memory figures.
 */
package com.meltetia.sponge;

import android.app.Application;
import android.content.Context;

import androidx.work.Configuration;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import coil3.ImageLoader;
import coil3.SingletonImageLoader;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import dagger.Lazy;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.DoubleCheck;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

import di.AppComponent;
import di.ApplicationInjector;
import di.CurrentActivityTracker;
import di.MemoryClassInfo;
import di.MemoryRecorder;
import di.SpongeComponentSupplier;
import di.Telemetry;

public final class SpongeApplication extends Application
    implements SingletonImageLoader.Factory, GeneratedComponentManager<Object>, Configuration.Provider {
  /**
   * Holds the graph. Both generatedComponent and initDependencies reach the component through this
   * manager.
   */
  public final ApplicationComponentManager component =
      new ApplicationComponentManager(new SpongeComponentSupplier(this));

  public Lazy<ImageLoader> imageLoader;
  public CurrentActivityTracker currentActivity;
  public HiltWorkerFactory workManager;
  public FirebaseRemoteConfig remoteConfig;
  public MemoryRecorder memoryRecorder;

  /**
   * Guards initDependencies, so a second call skips the injection and only reaches
   * super.onCreate().
   */
  public boolean initialized = false;

  @Override
  public final ImageLoader newImageLoader(Context context) {
    // Coil's singleton loader calls this. It fails with Kotlin's uninitialized-property error if
    // initDependencies has not yet set imageLoader.
    Lazy<ImageLoader> loader = this.imageLoader;
    if (loader == null) {
      Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
      throw null;
    }
    return loader.get();
  }

  // Injects the dependencies only once, then runs the platform onCreate.
  public final void initDependencies() {
    if (!initialized) {
      this.initialized = true;
      // The cast chain assumes the supplier's component is an AppComponent. Any other type throws
      // ClassCastException here.
      AppComponent graph = (AppComponent) ((ApplicationInjector) this.component.generatedComponent());

      Object loaderProvider = graph.imageLoaderProvider;
      // A provider that is already a Lazy is reused as is, so it is never wrapped twice.
      // Any other provider must be non-null.
      if (loaderProvider instanceof Lazy) {
        this.imageLoader = (Lazy<ImageLoader>) loaderProvider;
      } else {
        this.imageLoader = DoubleCheck.lazy((Provider<ImageLoader>) Objects.requireNonNull(loaderProvider));
      }

      this.currentActivity = graph.currentActivityProvider.get();

      // Worker class name mapped to the provider that creates it.
      Object[] argArray = new Object[2];
      argArray[0] = "com.meltetia.sponge.feature.reminders.work.ReminderWorker";
      argArray[1] = graph.reminderWorkerProvider;
      // Fails fast, with the worker class name as the message, if the graph has no provider for
      // it.
      Objects.requireNonNull(argArray[1], "com.meltetia.sponge.feature.reminders.work.ReminderWorker");
      this.workManager = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(
          (Map) Collections.singletonMap(argArray[0], argArray[1]));

      this.remoteConfig = graph.remoteConfig();

      this.memoryRecorder = graph.memoryRecorderProvider.get();
    }

    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return this.component.generatedComponent();
  }

  @Override
  public final Configuration getWorkManagerConfiguration() {
    // Expects initDependencies to have run, since workManager is only assigned there.
    return new Configuration.Builder().setWorkerFactory(workManager).build();
  }

  @Override
  public final void onCreate() {
    // This must come first, because every field read below stays null until this call fills it.
    this.initDependencies();

    CurrentActivityTracker activity = this.currentActivity;
    if (activity == null) {
      Intrinsics.throwUninitializedPropertyAccessException("currentActivity");
      throw null;
    }

    registerActivityLifecycleCallbacks(activity);

    {
      FirebaseRemoteConfig config = this.remoteConfig;
      if (config == null) {
        Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
        throw null;
      }
      // 43200 seconds is 12 hours, the least time allowed between remote config fetches.
      long cacheExpiration = 43200L;
      FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
      builder.setMinimumFetchIntervalInSeconds(cacheExpiration);
      // Builds a fresh settings object from the builder. The fetch timeout keeps the
      // builder's default.
      FirebaseRemoteConfigSettings settings = builder.build();
      config.setConfigSettingsAsync(settings);
    }

    {
      MemoryRecorder cs = this.memoryRecorder;
      if (cs == null) {
        Intrinsics.throwUninitializedPropertyAccessException("memoryRecorder");
        throw null;
      }
      MemoryClassInfo memoryInfo = cs.memoryReader.read();
      Telemetry telemetry = cs.telemetry;
      // Calling getClass() on a null telemetry throws NullPointerException, so the recorder's
      // telemetry is checked even though record is called statically.
      telemetry.getClass();
      long memoryClass = memoryInfo.memoryClass;
      Telemetry.record("memoryClass", memoryClass);
      Telemetry.record("largeMemoryClass", memoryInfo.largeMemoryClass);
    }
  }
}
