package ru.evnovel.guestapp.di.component.app.device.user.place;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import app.analytics.AnalyticsTracker;
import app.resources2.ResourceManager;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import ru.evnovel.guestapp.usecase.place.PlaceDataUseCase;
import ru.evnovel.guestapp.usecase.place.PlaceFavoriteUseCase;
import ru.evnovel.guestapp.usecase.place.PlaceLoyaltyUseCase;
import ru.evnovel.guestapp.usecase.place.PlaceScreenUseCase;

public final class PlaceModule_ProvidePlaceScreenUseCaseFactory implements Provider<PlaceScreenUseCase> {
  private final PlaceModule module;

  private final Provider<PlaceDataUseCase> placeDataUseCaseProvider;

  private final Provider<PlaceLoyaltyUseCase> placeLoyaltyUseCaseProvider;

  private final Provider<PlaceFavoriteUseCase> placeFavoriteUseCaseProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  /**
   * Providers are stored here, not called, so building the factory does no work; all lookups wait
   * until get().
   */
  public PlaceModule_ProvidePlaceScreenUseCaseFactory(PlaceModule module,
      Provider<PlaceDataUseCase> placeDataUseCaseProvider,
      Provider<PlaceLoyaltyUseCase> placeLoyaltyUseCaseProvider,
      Provider<PlaceFavoriteUseCase> placeFavoriteUseCaseProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.placeDataUseCaseProvider = placeDataUseCaseProvider;
    this.placeLoyaltyUseCaseProvider = placeLoyaltyUseCaseProvider;
    this.placeFavoriteUseCaseProvider = placeFavoriteUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  @Override
  public PlaceScreenUseCase get() {
    // The six provider lookups run left to right on each call, in this order: data, loyalty,
    // favorite, resources, analytics, crash reporter. If any provider throws, the later ones are
    // not reached and the module is never called. No result is cached between calls.
    return providePlaceScreenUseCase(module, placeDataUseCaseProvider.get(), placeLoyaltyUseCaseProvider.get(), placeFavoriteUseCaseProvider.get(), resourceManagerProvider.get(), analyticsProvider.get(), crashReporterProvider.get());
  }

  public static PlaceModule_ProvidePlaceScreenUseCaseFactory create(PlaceModule module,
      Provider<PlaceDataUseCase> placeDataUseCaseProvider,
      Provider<PlaceLoyaltyUseCase> placeLoyaltyUseCaseProvider,
      Provider<PlaceFavoriteUseCase> placeFavoriteUseCaseProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new PlaceModule_ProvidePlaceScreenUseCaseFactory(module, placeDataUseCaseProvider, placeLoyaltyUseCaseProvider, placeFavoriteUseCaseProvider, resourceManagerProvider, analyticsProvider, crashReporterProvider);
  }

  /**
   * This method is static and holds no state, so callers that already own all six dependencies can
   * do the same construction. The parameters follow the same order as the module method.
   */
  public static PlaceScreenUseCase providePlaceScreenUseCase(PlaceModule instance,
      PlaceDataUseCase placeDataUseCase, PlaceLoyaltyUseCase placeLoyaltyUseCase,
      PlaceFavoriteUseCase placeFavoriteUseCase, ResourceManager resourceManager,
      AnalyticsTracker analytics, CrashReporter crashReporter) {
    return ProviderUtils.requireNonNullObject(
        instance.providePlaceScreenUseCase(placeDataUseCase, placeLoyaltyUseCase, placeFavoriteUseCase, resourceManager, analytics, crashReporter));
  }
}
