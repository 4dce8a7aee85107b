/*
 * Assembles PlacesLoadUseCase from ten collaborators: camera use case, location fetcher, app.data2
 * LocationProvider, coach use case, MapPlacesApi, InformationApi, analytics, feature flags,
 * resources and crash reporter. get resolves all ten in declaration order and hands them to
 * MapInfoModule.providePlacesLoadUseCase, and this class caches no result. Five of these types are
 * also produced by other factories in this package, so when those factories are the providers, one
 * get fans out into a chain of provisions rather than ten lookups.
 */
package app.di.factories;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import account.FeatureFlags;
import app.analytics.AnalyticsTracker;
import app.data2.InformationApi;
import app.data2.LocationProvider;
import app.data2.MapPlacesApi;
import app.location.LocationFetcher;
import app.location.PlacesLoadUseCase;
import app.location.PlacesMapCameraUseCase;
import app.resources2.ResourceManager;
import javax.inject.Provider;
import coach.CoachUseCase;
import dagger.internal.Preconditions;

/**
 * Provides PlacesLoadUseCase through the module's providePlacesLoadUseCase method. The field
 * names do not describe their types: routerProvider supplies PlacesMapCameraUseCase,
 * screenRouterProvider supplies LocationFetcher, interactorProvider supplies AnalyticsTracker,
 * mapperProvider supplies FeatureFlags and presenterProvider supplies ResourceManager.
 */
public final class MapInfoModule_ProvidePlacesLoadUseCaseFactory implements Provider<PlacesLoadUseCase> {
  private final MapInfoModule module;

  /**
   * PlacesMapCameraUseCase is itself built from MapPlacesApi. When both come from the factories
   * here without scoping, MapPlacesApi is resolved once for the camera use case and once more for
   * cityRepositoryProvider.
   */
  private final Provider<PlacesMapCameraUseCase> routerProvider;

  private final Provider<LocationFetcher> screenRouterProvider;

  /**
   * This is the same type LocationModule_ProvideLocationProviderFactory supplies. The
   * LocationFetcher from screenRouterProvider can also be built on one, so unless that binding is
   * scoped, the two are resolved separately.
   */
  private final Provider<LocationProvider> locationRepositoryProvider;

  private final Provider<CoachUseCase> locationSourceProvider;

  private final Provider<MapPlacesApi> cityRepositoryProvider;

  private final Provider<InformationApi> remoteDataSourceProvider;

  private final Provider<AnalyticsTracker> interactorProvider;

  private final Provider<FeatureFlags> mapperProvider;

  private final Provider<ResourceManager> presenterProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  /**
   * The constructor stores the ten providers unresolved, so building the factory creates no
   * dependency. Everything happens in get.
   */
  public MapInfoModule_ProvidePlacesLoadUseCaseFactory(MapInfoModule module,
      Provider<PlacesMapCameraUseCase> routerProvider,
      Provider<LocationFetcher> screenRouterProvider,
      Provider<LocationProvider> locationRepositoryProvider,
      Provider<CoachUseCase> locationSourceProvider,
      Provider<MapPlacesApi> cityRepositoryProvider,
      Provider<InformationApi> remoteDataSourceProvider,
      Provider<AnalyticsTracker> interactorProvider, Provider<FeatureFlags> mapperProvider,
      Provider<ResourceManager> presenterProvider,
      Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.screenRouterProvider = screenRouterProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.locationSourceProvider = locationSourceProvider;
    this.cityRepositoryProvider = cityRepositoryProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.interactorProvider = interactorProvider;
    this.mapperProvider = mapperProvider;
    this.presenterProvider = presenterProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  public static MapInfoModule_ProvidePlacesLoadUseCaseFactory create(MapInfoModule module,
      Provider<PlacesMapCameraUseCase> routerProvider,
      Provider<LocationFetcher> screenRouterProvider,
      Provider<LocationProvider> locationRepositoryProvider,
      Provider<CoachUseCase> locationSourceProvider,
      Provider<MapPlacesApi> cityRepositoryProvider,
      Provider<InformationApi> remoteDataSourceProvider,
      Provider<AnalyticsTracker> interactorProvider, Provider<FeatureFlags> mapperProvider,
      Provider<ResourceManager> presenterProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new MapInfoModule_ProvidePlacesLoadUseCaseFactory(module, routerProvider, screenRouterProvider, locationRepositoryProvider, locationSourceProvider, cityRepositoryProvider, remoteDataSourceProvider, interactorProvider, mapperProvider, presenterProvider, crashReporterProvider);
  }

  /**
   * This runs the provision with objects already resolved, bypassing the providers. The module's
   * result is null-checked by checkNotNullFromProvides, which throws a NullPointerException rather
   * than returning null.
   */
  public static PlacesLoadUseCase providePlacesLoadUseCase(MapInfoModule instance,
      PlacesMapCameraUseCase router, LocationFetcher screenRouter,
      LocationProvider locationRepository, CoachUseCase locationSource, MapPlacesApi cityRepository,
      InformationApi remoteDataSource, AnalyticsTracker interactor, FeatureFlags mapper,
      ResourceManager presenter, CrashReporter crashReporter) {
    // Ten dependencies are passed positionally. The parameter types are all distinct, so a
    // reordering fails to compile, not silently misbinds.
    return Preconditions.checkNotNullFromProvides(instance.providePlacesLoadUseCase(router, screenRouter, locationRepository, locationSource, cityRepository, remoteDataSource, interactor, mapper, presenter, crashReporter));
  }

  /**
   * The arguments are evaluated left to right, so routerProvider is resolved first and
   * crashReporterProvider last. If any provider throws, those after it are not resolved and the
   * module is not called. For example, with the factories here as providers, screenRouterProvider
   * alone resolves a LocationUseCase, which resolves a LocationProvider, which resolves five more
   * objects.
   */
  @Override
  public PlacesLoadUseCase get() {
    // Resolving this creates every upstream dependency on each call unless those providers cache
    // their results.
    return providePlacesLoadUseCase(module, routerProvider.get(), screenRouterProvider.get(), locationRepositoryProvider.get(), locationSourceProvider.get(), cityRepositoryProvider.get(), remoteDataSourceProvider.get(), interactorProvider.get(), mapperProvider.get(), presenterProvider.get(), crashReporterProvider.get());
  }
}
