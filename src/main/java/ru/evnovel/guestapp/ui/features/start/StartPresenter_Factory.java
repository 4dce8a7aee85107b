/*
 * Turns eleven injected providers into StartPresenter instances. The constructor and create only
 * store the providers; nothing is resolved until get(), which pulls one value from each provider
 * and hands them to newInstance, the single place that calls the StartPresenter constructor.
 * Callers that already hold the eleven dependencies can call newInstance directly and skip the
 * providers. The argument order is the same in the fields, the constructor, create, get and
 * newInstance. All eleven parameter types differ, so a swapped argument fails to compile instead
 * of passing the wrong object.
 */
package ru.evnovel.guestapp.ui.features.start;

import account.FeatureFlags;
import app.analytics.AnalyticsTracker;
import app.location.LocationUseCase;
import app.resources2.ResourceManager;
import com.redmadrobot.evnovel.model.app.ExternalAction;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import javax.inject.Provider;
import location2.PermissionProvider;
import milalia.usecase.PreFetchUseCase;
import ru.evnovel.guestapp.presentation.router.start.StartRouter;
import ru.evnovel.guestapp.usecase.user.deep_link.DeepLinkUseCase;
import ru.evnovel.guestapp.usecase.user.start.StartUseCase;

/**
 * Builds a new StartPresenter on each get(), reading each provider once, in constructor order.
 */
public final class StartPresenter_Factory implements Provider<StartPresenter> {
  /**
   * The fields are final and set once. Whether repeated get() calls receive the same dependency
   * object depends on how each provider is bound, not on this class.
   */
  private final Provider<StartRouter> routerProvider;
  private final Provider<ExternalAction> externalActionProvider;
  private final Provider<DeepLinkUseCase> deepLinkUseCaseProvider;
  private final Provider<PreFetchUseCase> preFetchUseCaseProvider;
  private final Provider<LocationUseCase> locationUseCaseProvider;
  private final Provider<StartUseCase> startUseCaseProvider;
  private final Provider<ResourceManager> resourceManagerProvider;
  private final Provider<PermissionProvider> permissionsManagerProvider;
  private final Provider<PersistentStorage> persistentStorageProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;
  private final Provider<FeatureFlags> appConfigManagerProvider;

  /**
   * Stores the providers without calling them, so building the factory never creates a dependency;
   * a null provider is only noticed when get() calls it and throws NullPointerException.
   */
  public StartPresenter_Factory(Provider<StartRouter> routerProvider,
      Provider<ExternalAction> externalActionProvider,
      Provider<DeepLinkUseCase> deepLinkUseCaseProvider,
      Provider<PreFetchUseCase> preFetchUseCaseProvider,
      Provider<LocationUseCase> locationUseCaseProvider,
      Provider<StartUseCase> startUseCaseProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<PermissionProvider> permissionsManagerProvider,
      Provider<PersistentStorage> persistentStorageProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<FeatureFlags> appConfigManagerProvider) {
    this.routerProvider = routerProvider;
    this.externalActionProvider = externalActionProvider;
    this.deepLinkUseCaseProvider = deepLinkUseCaseProvider;
    this.preFetchUseCaseProvider = preFetchUseCaseProvider;
    this.locationUseCaseProvider = locationUseCaseProvider;
    this.startUseCaseProvider = startUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
    this.persistentStorageProvider = persistentStorageProvider;
    this.analyticsProvider = analyticsProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
  }

  @Override
  public StartPresenter get() {
    // Dependencies are requested left to right in constructor order, so a provider whose get()
    // throws stops the build before any later provider is asked, and no presenter is returned.
    return newInstance(routerProvider.get(), externalActionProvider.get(),
        deepLinkUseCaseProvider.get(), preFetchUseCaseProvider.get(),
        locationUseCaseProvider.get(), startUseCaseProvider.get(), resourceManagerProvider.get(),
        permissionsManagerProvider.get(), persistentStorageProvider.get(), analyticsProvider.get(),
        appConfigManagerProvider.get());
  }

  /**
   * Static twin of the constructor, taking the same providers in the same order.
   */
  public static StartPresenter_Factory create(Provider<StartRouter> routerProvider,
      Provider<ExternalAction> externalActionProvider,
      Provider<DeepLinkUseCase> deepLinkUseCaseProvider,
      Provider<PreFetchUseCase> preFetchUseCaseProvider,
      Provider<LocationUseCase> locationUseCaseProvider,
      Provider<StartUseCase> startUseCaseProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<PermissionProvider> permissionsManagerProvider,
      Provider<PersistentStorage> persistentStorageProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<FeatureFlags> appConfigManagerProvider) {
    return new StartPresenter_Factory(routerProvider, externalActionProvider,
        deepLinkUseCaseProvider, preFetchUseCaseProvider, locationUseCaseProvider,
        startUseCaseProvider, resourceManagerProvider, permissionsManagerProvider,
        persistentStorageProvider, analyticsProvider, appConfigManagerProvider);
  }

  /**
   * Adding a StartPresenter constructor parameter means adding a field, a constructor parameter, a
   * create parameter, a get() argument and a parameter here, all at the same position.
   */
  public static StartPresenter newInstance(StartRouter router, ExternalAction externalAction,
      DeepLinkUseCase deepLinkUseCase, PreFetchUseCase preFetchUseCase,
      LocationUseCase locationUseCase, StartUseCase startUseCase, ResourceManager resourceManager,
      PermissionProvider permissionsManager, PersistentStorage persistentStorage,
      AnalyticsTracker analytics, FeatureFlags appConfigManager) {
    return new StartPresenter(router, externalAction, deepLinkUseCase, preFetchUseCase,
        locationUseCase, startUseCase, resourceManager, permissionsManager, persistentStorage,
        analytics, appConfigManager);
  }
}
