/*
 * Exposes the provideFavoritesUseCase method of FavoritesScreenModule as a javax.inject.Provider
 * of FavoritesScreenUseCase, built from six dependencies. Two of those dependencies are themselves
 * providers of use cases, for the favorites place and favorites toggle use cases. As a result, one
 * get call here can run further module methods wherever those providers build new objects. The
 * constructor and create only record the module and the six providers. On get, each provider is
 * resolved once, in declaration order, and the results go to the static provideFavoritesUseCase,
 * which calls the module and returns its value through ProviderUtils.requireNonNullObject.
 */
package ru.evnovel.guestapp.di.module.device.user.map;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import ru.evnovel.guestapp.repository.LocationRepository;
import ru.evnovel.guestapp.usecase.favorites.FavoritesPlaceUseCase;
import ru.evnovel.guestapp.usecase.favorites.FavoritesScreenUseCase;
import ru.evnovel.guestapp.usecase.favorites.FavoritesToggleUseCase;

import app.analytics.AnalyticsTracker;

import app.resources2.ResourceManager;

public final class FavoritesScreenModule_ProvideFavoritesUseCaseFactory implements Provider<FavoritesScreenUseCase> {
  private final FavoritesScreenModule module;

  /**
   * Holds a provider of the use case, not a ready value. It is only called inside get, so building
   * this factory does not build the nested use case.
   */
  private final Provider<FavoritesPlaceUseCase> favoritesPlaceUseCaseProvider;

  private final Provider<FavoritesToggleUseCase> favoriteToggleUseCaseProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  public FavoritesScreenModule_ProvideFavoritesUseCaseFactory(
      FavoritesScreenModule module,
      Provider<FavoritesPlaceUseCase> favoritesPlaceUseCaseProvider,
      Provider<FavoritesToggleUseCase> favoriteToggleUseCaseProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.favoritesPlaceUseCaseProvider = favoritesPlaceUseCaseProvider;
    this.favoriteToggleUseCaseProvider = favoriteToggleUseCaseProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  public static FavoritesScreenModule_ProvideFavoritesUseCaseFactory create(
      FavoritesScreenModule module,
      Provider<FavoritesPlaceUseCase> favoritesPlaceUseCaseProvider,
      Provider<FavoritesToggleUseCase> favoriteToggleUseCaseProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new FavoritesScreenModule_ProvideFavoritesUseCaseFactory(
        module,
        favoritesPlaceUseCaseProvider,
        favoriteToggleUseCaseProvider,
        locationRepositoryProvider,
        resourceManagerProvider,
        analyticsProvider,
        crashReporterProvider);
  }

  /**
   * Argument order follows the module method. A null instance throws NullPointerException at the
   * module call, so requireNonNullObject is never reached.
   */
  public static FavoritesScreenUseCase provideFavoritesUseCase(
      FavoritesScreenModule instance,
      FavoritesPlaceUseCase favoritesPlaceUseCase,
      FavoritesToggleUseCase favoriteToggleUseCase,
      LocationRepository locationRepository,
      ResourceManager resourceManager,
      AnalyticsTracker analytics,
      CrashReporter crashReporter) {
    return ProviderUtils.requireNonNullObject(instance.provideFavoritesUseCase(favoritesPlaceUseCase, favoriteToggleUseCase, locationRepository, resourceManager, analytics, crashReporter));
  }

  @Override
  public FavoritesScreenUseCase get() {
    // Makes six provider lookups per call, left to right. If any provider throws, the later
    // providers are not asked and the module is not called.
    return provideFavoritesUseCase(
        module,
        favoritesPlaceUseCaseProvider.get(),
        favoriteToggleUseCaseProvider.get(),
        locationRepositoryProvider.get(),
        resourceManagerProvider.get(),
        analyticsProvider.get(),
        crashReporterProvider.get());
  }
}
