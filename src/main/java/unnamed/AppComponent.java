package unnamed;

import android.app.Application;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import analytics.AnalyticsLogger;
import app.notifications.NotificationSetup;
import coil3.ImageLoader;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.meltetia.sponge.feature.reminders.work.ReminderWorker;
import com.meltetia.sponge.ui.pages.onboarding.OnboardingComponent;
import androidx.hilt.work.WorkerAssistedFactory;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import di.AppEntryPoint;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import preferences.PreferencesStore;

/**
 * The application's dependency graph, in the shape that Hilt generates. Every object is an
 * application-wide singleton, so this one component also serves the activities, fragments and
 * view models: each builder hands back the component itself.
 */
public final class AppComponent implements GeneratedComponent, ApplicationInjector, AppEntryPoint, OnboardingComponent,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint, FragmentComponentBuilder, FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint, ViewModelComponentBuilder, ViewModelComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint {
  public final Provider<PreferencesStore> preferences;
  public final Provider<AnalyticsLogger> analytics;
  public final Provider<NotificationSetup> notificationSetup;
  public final Provider<ImageLoader> imageLoaderProvider;
  public final Provider<CurrentActivityTracker> currentActivityProvider;
  public final Provider<WorkerAssistedFactory<ReminderWorker>> reminderWorkerProvider;
  public final Provider<MemoryRecorder> memoryRecorderProvider;
  private final Map<Class<?>, Provider<ViewModel>> viewModels = new HashMap<>();

  public AppComponent(Application application) {
    preferences = DoubleCheck.provider(() -> new PreferencesStore(application));
    analytics = DoubleCheck.provider(() -> new AnalyticsLogger(application));
    notificationSetup = DoubleCheck.provider(() -> new NotificationSetup(application, preferences.get()));
    imageLoaderProvider = DoubleCheck.provider(() -> new ImageLoader.Builder(application).build());
    currentActivityProvider = DoubleCheck.provider(CurrentActivityTracker::new);
    reminderWorkerProvider = () -> (context, parameters) ->
        new ReminderWorker(context, parameters, new ReminderJob(application, preferences.get()));
    memoryRecorderProvider = () -> new MemoryRecorder(application, new Telemetry());
  }

  public FirebaseRemoteConfig remoteConfig() {
    return FirebaseRemoteConfig.getInstance();
  }

  @Override
  public AppComponent getFields() {
    return this;
  }

  @Override
  public FragmentComponentBuilder fragmentComponentBuilder() {
    return this;
  }

  @Override
  public FragmentComponentBuilder fragment(androidx.fragment.app.Fragment fragment) {
    return this;
  }

  @Override
  public AppComponent build() {
    return this;
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    Map<Class<?>, Boolean> keys = new HashMap<>();
    for (Class<?> type : viewModels.keySet()) {
      keys.put(type, false);
    }
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keys, this);
  }

  @Override
  public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
    return this;
  }

  @Override
  public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
    return this;
  }

  @Override
  public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
    return viewModels;
  }

  @Override
  public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    return Collections.emptyMap();
  }

  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return Collections.emptySet();
  }
}
