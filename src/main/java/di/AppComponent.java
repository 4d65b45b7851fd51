package di;

import android.app.Application;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.room.Room;
import app.billing.PremiumChecker;
import app.billing2.PurchaseRepository;
import app.clean.selection.CleanModeSelectionViewModel;
import app.cleanup.CleanupViewModel;
import app.fenbevex.CleanImagesViewModel;
import app.common.PendingSessionsViewModel;
import app.data.ExcludedAlbumsRepository;
import app.galvolio.GalvoLioViewModel;
import app.review.db.MediaReviewRepository;
import app.review.db.ReviewedMediaRepository;
import app.review.db.MoveToAlbumRepository;
import app.review.db.MediaStoreReader;
import app.sessions.DatabaseAccess;
import app.sessions.SessionStore;
import app.settings.InAppReviewHelper;
import app.settings.SettingsViewModel;
import billing.BillingConnection;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.perf.FirebasePerformance;
import com.meltetia.sponge.core.database.SpongeDatabase;
import app.notifications.NotificationConfig;
import app.notifications.NotificationPrefs;
import restore.RestorePurchaseViewModel;
import analytics.AnalyticsLogger;
import app.notifications.NotificationSetup;
import coil3.ImageLoader;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.meltetia.sponge.feature.reminders.work.ReminderWorker;
import com.meltetia.sponge.ui.pages.onboarding.OnboardingComponent;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import injectors.PermissionsInjector;
import com.meltetia.sponge.ui.pages.clarification.BackupClarificationComponent;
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
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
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
public final class AppComponent implements GeneratedComponent, ApplicationInjector, AppEntryPoint,
    OnboardingComponent, BackupClarificationComponent, PermissionsInjector, com.meltetia.sponge.ui.pages.settings.SettingsComponent,
    alarms.SetupEntryPoint, aboutpage.AboutComponent,
    com.meltetia.sponge.ui.pages.invite.InviteComponent, auth.start.AuthStartComponent, ui.auth.age.AuthAgeStatusComponent,
    ui.auth.changepassword.ChangePasswordComponent, com.meltetia.sponge.ui.pages.moreapps.MoreAppsComponent,
    uicommon.CompletedSessionsEntryPoint, pendingui.PendingSessionsEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ActivityRetainedComponentBuilder,
    ActivityRetainedComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint, ActivityComponentBuilder, ActivityComponent,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint, FragmentComponentBuilder, FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint, DefaultViewModelFactories.ActivityEntryPoint,
    ViewModelComponentBuilder, ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {
  public final Provider<PreferencesStore> preferences;
  public final Provider<AnalyticsLogger> analytics;
  public final Provider<NotificationSetup> notificationSetup;
  public final Provider<ImageLoader> imageLoaderProvider;
  public final Provider<CurrentActivityTracker> currentActivityProvider;
  public final Provider<WorkerAssistedFactory<ReminderWorker>> reminderWorkerProvider;
  public final Provider<MemoryRecorder> memoryRecorderProvider;
  public final Provider<SpongeDatabase> database;
  public final Provider<DatabaseAccess> databaseAccess;
  public final Provider<SessionStore> mediaRepository;
  public final Provider<MediaStoreReader> mediaStoreSource;
  public final Provider<MediaReviewRepository> appsRepository;
  public final Provider<ReviewedMediaRepository> categoryItemBinding;
  public final Provider<MoveToAlbumRepository> moveToAlbums;
  public final Provider<ExcludedAlbumsRepository> excludedAlbums;
  public final Provider<PurchaseRepository> purchaseRepository;
  public final Provider<BillingConnection> billingConnection;
  public final Provider<PremiumChecker> premiumChecker;
  public final Provider<FirebasePerformance> performance;
  public final Provider<NotificationConfig> notificationConfig;
  public final Provider<NotificationPrefs> notificationPrefs;
  public final Provider<InAppReviewHelper> inAppReviewHelper;
  private final Map<Class<?>, Provider<ViewModel>> viewModels = new HashMap<>();

  public AppComponent(Application application) {
    preferences = DoubleCheck.provider(() -> new PreferencesStore(application));
    analytics = DoubleCheck.provider(() -> new AnalyticsLogger(application));
    notificationSetup = DoubleCheck.provider(() -> new NotificationSetup(application, preferences.get()));
    imageLoaderProvider = DoubleCheck.provider(() -> new ImageLoader.Builder(application).build());
    currentActivityProvider = DoubleCheck.provider(CurrentActivityTracker::new);
    memoryRecorderProvider = () -> new MemoryRecorder(application, new Telemetry());
    database = DoubleCheck.provider(() -> Room.databaseBuilder(application, SpongeDatabase.class, "sponge_database").build());
    databaseAccess = DoubleCheck.provider(() -> new DatabaseAccess(database.get(), 0));
    mediaRepository = DoubleCheck.provider(() -> new SessionStore(databaseAccess.get(), preferences.get(), application));
    mediaStoreSource = DoubleCheck.provider(() -> new MediaStoreReader(application, database.get()));
    appsRepository = DoubleCheck.provider(() -> new MediaReviewRepository(database.get()));
    categoryItemBinding = DoubleCheck.provider(
        () -> new ReviewedMediaRepository(mediaStoreSource.get(), appsRepository.get(), preferences.get()));
    moveToAlbums = DoubleCheck.provider(() -> new MoveToAlbumRepository(database.get()));
    excludedAlbums = DoubleCheck.provider(() -> new ExcludedAlbumsRepository(database.get()));
    purchaseRepository = DoubleCheck.provider(
        () -> new PurchaseRepository(new app.fragment.MediaRepository(FirebaseAuth.getInstance()), 0));
    billingConnection = DoubleCheck.provider(() -> new BillingConnection(application, analytics.get()));
    premiumChecker = DoubleCheck.provider(() -> new PremiumChecker(purchaseRepository.get(), purchaseRepository.get(),
        preferences.get(), billingConnection.get(), analytics.get()));
    performance = FirebasePerformance::getInstance;
    notificationConfig = DoubleCheck.provider(() -> new NotificationConfig(application));
    notificationPrefs = DoubleCheck.provider(NotificationPrefs::new);
    inAppReviewHelper = DoubleCheck.provider(() -> new InAppReviewHelper(application, currentActivityProvider.get()));

    reminderWorkerProvider = () -> (context, parameters) -> new ReminderWorker(context, parameters,
        new ReminderJob(application, preferences.get(), mediaRepository.get(), parameters.getInputData().getString("kind")));
    application.registerActivityLifecycleCallbacks(new MembersInjector(this));

    viewModels.put(CleanupViewModel.class, () -> new CleanupViewModel(preferences.get(), performance.get(),
        mediaRepository.get(), categoryItemBinding.get(), premiumChecker.get()));
    viewModels.put(CleanModeSelectionViewModel.class, () -> new CleanModeSelectionViewModel(performance.get(),
        preferences.get(), analytics.get(), mediaRepository.get(), excludedAlbums.get(), categoryItemBinding.get()));
    viewModels.put(CleanImagesViewModel.class, () -> new CleanImagesViewModel(performance.get(), mediaRepository.get(),
        categoryItemBinding.get(), moveToAlbums.get()));
    viewModels.put(auth.start.AuthStartViewModel.class, () -> new auth.start.AuthStartViewModel(purchaseRepository.get()));
    viewModels.put(auth.createaccount.CreateAccountViewModel.class, () -> new auth.createaccount.CreateAccountViewModel(purchaseRepository.get()));
    viewModels.put(com.meltetia.sponge.ui.pages.auth.log_in.password.LogInWithPasswordViewModel.class,
        () -> new com.meltetia.sponge.ui.pages.auth.log_in.password.LogInWithPasswordViewModel(purchaseRepository.get()));
    viewModels.put(app.auth.resetpassword.ResetPasswordViewModel.class,
        () -> new app.auth.resetpassword.ResetPasswordViewModel(purchaseRepository.get()));
    viewModels.put(ui.auth.changepassword.ChangePasswordViewModel.class,
        () -> new ui.auth.changepassword.ChangePasswordViewModel(purchaseRepository.get()));
    viewModels.put(app.myaccount.MyAccountViewModel.class,
        () -> new app.myaccount.MyAccountViewModel(purchaseRepository.get(), premiumChecker.get()));
    viewModels.put(ui.auth.age.AuthAgeViewModel.class, ui.auth.age.AuthAgeViewModel::new);
    viewModels.put(app.delete.ImageListViewModel.class, () -> new app.delete.ImageListViewModel(performance.get(),
        preferences.get(), mediaRepository.get(), categoryItemBinding.get()));
    viewModels.put(com.meltetia.sponge.ui.pages.moreapps.MoreAppsViewModel.class,
        () -> new com.meltetia.sponge.ui.pages.moreapps.MoreAppsViewModel(
            new com.meltetia.sponge.ui.pages.moreapps.MoreAppsRepository(kotlinx.serialization.json.Json.Default, remoteConfig())));
    viewModels.put(app.playlist.PlaylistViewModel.class, () -> new app.playlist.PlaylistViewModel(performance.get(),
        appsRepository.get(), mediaRepository.get(), categoryItemBinding.get()));
    viewModels.put(com.meltetia.sponge.ui.pages.settings.reset_app.ResetAppViewModel.class,
        () -> new com.meltetia.sponge.ui.pages.settings.reset_app.ResetAppViewModel(database.get()));
    viewModels.put(com.meltetia.sponge.ui.pages.stats.StatsViewModel.class,
        () -> new com.meltetia.sponge.ui.pages.stats.StatsViewModel(preferences.get(), mediaRepository.get(), appsRepository.get()));
    viewModels.put(com.meltetia.sponge.ui.pages.settings.subscription.details.SubscriptionDetailsViewModel.class,
        () -> new com.meltetia.sponge.ui.pages.settings.subscription.details.SubscriptionDetailsViewModel(
            purchaseRepository.get(), preferences.get()));
    viewModels.put(app.subscription.purchase.SubscriptionViewModel.class, () -> new app.subscription.purchase.SubscriptionViewModel(
        purchaseRepository.get(), purchaseRepository.get(), preferences.get(), new app.valvolix.ValvoLixManager(),
        billingConnection.get(), premiumChecker.get()));
    viewModels.put(com.meltetia.sponge.ui.pages.trash.TrashViewModel.class,
        () -> new com.meltetia.sponge.ui.pages.trash.TrashViewModel(categoryItemBinding.get()));
    viewModels.put(app.settings.includedalbums.IncludedAlbumsViewModel.class,
        () -> new app.settings.includedalbums.IncludedAlbumsViewModel(excludedAlbums.get(), categoryItemBinding.get()));
    viewModels.put(PendingSessionsViewModel.class,
        () -> new PendingSessionsViewModel(mediaRepository.get(), categoryItemBinding.get()));
    viewModels.put(com.meltetia.sponge.ui.pages.sessions.completed.CompletedSessionsViewModel.class,
        () -> new com.meltetia.sponge.ui.pages.sessions.completed.CompletedSessionsViewModel(mediaRepository.get()));
    viewModels.put(SettingsViewModel.class, () -> new SettingsViewModel(preferences.get(), notificationSetup.get(),
        purchaseRepository.get(), inAppReviewHelper.get()));
    viewModels.put(GalvoLioViewModel.class,
        () -> new GalvoLioViewModel(preferences.get(), categoryItemBinding.get(), moveToAlbums.get()));
    viewModels.put(RestorePurchaseViewModel.class, () -> new RestorePurchaseViewModel(purchaseRepository.get(),
        purchaseRepository.get(), preferences.get(), billingConnection.get(), premiumChecker.get()));
  }

  public FirebaseRemoteConfig remoteConfig() {
    return FirebaseRemoteConfig.getInstance();
  }

  @Override
  public AppComponent getFields() {
    return this;
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return this;
  }

  @Override
  public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
    return this;
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return new RetainedLifecycleImpl();
  }

  @Override
  public ActivityComponentBuilder activityComponentBuilder() {
    return this;
  }

  @Override
  public ActivityComponentBuilder activity(android.app.Activity activity) {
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
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), this);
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
  public Map<Class<?>, Boolean> getViewModelKeys() {
    Map<Class<?>, Boolean> keys = new HashMap<>();
    for (Class<?> type : viewModels.keySet()) {
      keys.put(type, false);
    }
    return keys;
  }

  @Override
  public ViewModelComponentBuilder getViewModelComponentBuilder() {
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
