package com.meltetia.sponge;

import android.app.Application;
import android.content.Context;

import java.util.Objects;

import unnamed.AppComponent;
import unnamed.ApplicationInjector;
import unnamed.ArgumentErrors;
import unnamed.ComponentHolder;
import unnamed.ComponentManager;
import unnamed.ConfigSettings;
import unnamed.ConfigSettingsAction;
import unnamed.CurrentActivityTracker;
import unnamed.EntryPreconditions;
import unnamed.ImageLoaderHandle;
import unnamed.ImageLoaderSource;
import unnamed.ImmutableEntries;
import unnamed.InstanceProvider;
import unnamed.KotlinChecks;
import unnamed.LazyInstance;
import unnamed.LongConcat;
import unnamed.MappedWorkerFactory;
import unnamed.MemoryClassInfo;
import unnamed.MemoryRecorder;
import unnamed.RemoteConfigClient;
import unnamed.SpongeComponentSupplier;
import unnamed.Telemetry;

/**
 * Application object that owns the dependency graph and hands out image loaders and the generated
 * component.
 */
public final class SpongeApplication extends Application implements ImageLoaderSource, ComponentHolder {
  public final ComponentManager component =
      new ComponentManager(new SpongeComponentSupplier(this));

  public LazyInstance imageLoader;
  public CurrentActivityTracker currentActivity;
  public MappedWorkerFactory workManager;
  public RemoteConfigClient remoteConfig;
  public MemoryRecorder memoryRecorder;

  /**
   * Set before any lookup runs, so a repeated call skips injection instead of overwriting the
   * fields.
   */
  public boolean initialized = false;

  @Override
  public final ImageLoaderHandle newImageLoader(Context context) {
    // Only initDependencies fills this field, so calling this before onCreate throws instead of
    // returning a loader.
    LazyInstance loader = this.imageLoader;
    if (loader == null) {
      KotlinChecks.throwUninitialized("imageLoader");
      throw null;
    }
    return (ImageLoaderHandle) loader.get();
  }

  // Injects the dependencies only once, then runs the platform onCreate.
  public final void initDependencies() {
    if (!initialized) {
      this.initialized = true;
      AppComponent graph = (AppComponent) ((ApplicationInjector) this.component.generatedComponent());

      Object loaderProvider = graph.imageLoaderProvider;
      // A provider that is already a LazyInstance is reused as is, so it is never wrapped twice.
      // Any other provider must be non-null.
      if (loaderProvider instanceof LazyInstance) {
        this.imageLoader = (LazyInstance)loaderProvider;
      } else {
        this.imageLoader = new LazyInstance((InstanceProvider) Objects.requireNonNull(loaderProvider));
      }

      this.currentActivity = (CurrentActivityTracker) graph.currentActivityProvider.get();

      // Worker class name mapped to the provider that creates it.
      Object[] argArray = new Object[2];
      argArray[0] = "com.meltetia.sponge.feature.reminders.work.ReminderWorker";
      argArray[1] = graph.reminderWorkerProvider;
      // The key is the worker's fully qualified name as a literal, so moving or renaming that
      // class means updating both strings.
      EntryPreconditions.checkEntryNotNull("com.meltetia.sponge.feature.reminders.work.ReminderWorker", argArray[1]);
      // The array holds key and value alternately, and 1 is the entry count, so two slots make one
      // pair.
      ImmutableEntries config = ImmutableEntries.create(1, argArray, null);
      this.workManager = new MappedWorkerFactory(config);

      this.remoteConfig = graph.remoteConfig();

      this.memoryRecorder = (MemoryRecorder) graph.memoryRecorderProvider.get();
    }

    // Runs on every call, even when injection was skipped, so onCreate must not call the
    // superclass again.
    super.onCreate();
  }

  @Override
  public final Object getComponent() {
    return this.component.generatedComponent();
  }

  @Override
  public final void onCreate() {
    this.initDependencies();

    CurrentActivityTracker activity = this.currentActivity;
    if (activity == null) {
      KotlinChecks.throwUninitialized("currentActivity");
      throw null;
    }

    // Needs the tracker injected above, which is why initDependencies runs first.
    registerActivityLifecycleCallbacks(activity);

    {
      RemoteConfigClient config = this.remoteConfig;
      if (config == null) {
        KotlinChecks.throwUninitialized("remoteConfig");
        throw null;
      }
      // The constant is non-negative, so the error branch cannot run with it. 43200 = 12 × 3600.
      long cacheExpiration = 43200L;
      ConfigSettings builder = new ConfigSettings((byte) 2);
      if (cacheExpiration >= 0L) {
        builder.minimumFetchInterval = cacheExpiration;
      } else {
        ArgumentErrors.raise(LongConcat.wrap(cacheExpiration,
            "Minimum interval between fetches has to be a non-negative number. ",
            " is an invalid argument"));
      }
      // Copies the builder's values into a fresh settings object. The fetch timeout keeps the
      // builder's default.
      ConfigSettings settings = new ConfigSettings();
      settings.fetchTimeout = builder.fetchTimeout;
      settings.minimumFetchInterval = builder.minimumFetchInterval;
      RemoteConfigClient.setConfigSettings(new ConfigSettingsAction(settings, (byte) 1));
    }

    {
      MemoryRecorder cs = this.memoryRecorder;
      if (cs == null) {
        KotlinChecks.throwUninitialized("memoryRecorder");
        throw null;
      }
      MemoryClassInfo memoryInfo = cs.memoryReader.read();
      Telemetry telemetry = cs.telemetry;
      // Only dereferences the field so that a null telemetry fails here, because record is called
      // statically.
      telemetry.getClass();
      long memoryClass = memoryInfo.memoryClass;
      Telemetry.record("memoryClass", memoryClass);
      Telemetry.record("largeMemoryClass", memoryInfo.largeMemoryClass);
    }
  }
}
