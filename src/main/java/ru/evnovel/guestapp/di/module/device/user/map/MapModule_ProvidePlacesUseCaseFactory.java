/*
 * Builds PlacesUseCase through the providePlacesUseCase method of MapModule and exposes it as a
 * javax.inject.Provider. The stored providers cover location, the network campaign places
 * repository, favorite places, resources and crash reporting. On get, they are resolved in that
 * order and handed to the static providePlacesUseCase, which invokes the module and returns the
 * result through ProviderUtils.requireNonNullObject. The places repository argument has the same
 * type that MapModule_ProvidePlaceRepositoryFactory supplies. Every get repeats each lookup and
 * the module call, since nothing is cached here.
 */
package ru.evnovel.guestapp.di.module.device.user.map;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import ru.evnovel.guestapp.repository.LocationRepository;
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository;
import ru.evnovel.guestapp.repository.place.NetworkCampaignPlacesRepository;
import ru.evnovel.guestapp.usecase.place.map.PlacesUseCase;

import app.resources2.ResourceManager;

public final class MapModule_ProvidePlacesUseCaseFactory implements Provider<PlacesUseCase> {
  private final MapModule module;

  private final Provider<LocationRepository> locationRepositoryProvider;

  /**
   * Resolved only inside get, so constructing this factory does not create any places repository.
   */
  private final Provider<NetworkCampaignPlacesRepository> placeRepositoryProvider;

  private final Provider<FavoritePlacesRepository> favoritePlacesRepositoryProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  public MapModule_ProvidePlacesUseCaseFactory(
      MapModule module,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<NetworkCampaignPlacesRepository> placeRepositoryProvider,
      Provider<FavoritePlacesRepository> favoritePlacesRepositoryProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.placeRepositoryProvider = placeRepositoryProvider;
    this.favoritePlacesRepositoryProvider = favoritePlacesRepositoryProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  public static MapModule_ProvidePlacesUseCaseFactory create(
      MapModule module,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<NetworkCampaignPlacesRepository> placeRepositoryProvider,
      Provider<FavoritePlacesRepository> favoritePlacesRepositoryProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new MapModule_ProvidePlacesUseCaseFactory(module, locationRepositoryProvider, placeRepositoryProvider, favoritePlacesRepositoryProvider, resourceManagerProvider, crashReporterProvider);
  }

  /**
   * Usable without any provider when all five values are at hand. A null instance throws
   * NullPointerException at the module call.
   */
  public static PlacesUseCase providePlacesUseCase(
      MapModule instance,
      LocationRepository locationRepository,
      NetworkCampaignPlacesRepository placeRepository,
      FavoritePlacesRepository favoritePlacesRepository,
      ResourceManager resourceManager,
      CrashReporter crashReporter) {
    return ProviderUtils.requireNonNullObject(instance.providePlacesUseCase(locationRepository, placeRepository, favoritePlacesRepository, resourceManager, crashReporter));
  }

  @Override
  public PlacesUseCase get() {
    // Because arguments are evaluated left to right, a failure in the location provider stops
    // every later lookup and the module call.
    return providePlacesUseCase(
        module,
        locationRepositoryProvider.get(),
        placeRepositoryProvider.get(),
        favoritePlacesRepositoryProvider.get(),
        resourceManagerProvider.get(),
        crashReporterProvider.get());
  }
}
