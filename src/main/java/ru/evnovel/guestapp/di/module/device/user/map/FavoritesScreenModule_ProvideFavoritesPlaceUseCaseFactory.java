/*
 * Adapts the provideFavoritesPlaceUseCase method of FavoritesScreenModule into a
 * javax.inject.Provider of FavoritesPlaceUseCase. Construction, directly or through create, only
 * stores the module and the providers for the location, countries-with-cities and favorite places
 * repositories. Each get call fetches one instance from every provider, in that order, and routes
 * them through the static provideFavoritesPlaceUseCase. That method invokes the module and passes
 * its return through ProviderUtils.requireNonNullObject. Nothing is cached in this class, so each
 * get runs the module method again.
 */
package ru.evnovel.guestapp.di.module.device.user.map;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import ru.evnovel.guestapp.repository.CountriesWithCitiesRepository;
import ru.evnovel.guestapp.repository.LocationRepository;
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository;
import ru.evnovel.guestapp.usecase.favorites.FavoritesPlaceUseCase;

public final class FavoritesScreenModule_ProvideFavoritesPlaceUseCaseFactory implements Provider<FavoritesPlaceUseCase> {
  private final FavoritesScreenModule module;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<CountriesWithCitiesRepository> countriesWithCitiesRepositoryProvider;

  private final Provider<FavoritePlacesRepository> favoritePlacesRepositoryProvider;

  public FavoritesScreenModule_ProvideFavoritesPlaceUseCaseFactory(
      FavoritesScreenModule module,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<CountriesWithCitiesRepository> countriesWithCitiesRepositoryProvider,
      Provider<FavoritePlacesRepository> favoritePlacesRepositoryProvider) {
    this.module = module;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.countriesWithCitiesRepositoryProvider = countriesWithCitiesRepositoryProvider;
    this.favoritePlacesRepositoryProvider = favoritePlacesRepositoryProvider;
  }

  /**
   * The three providers have different type arguments, so passing them in a swapped order fails to
   * compile rather than mixing them up.
   */
  public static FavoritesScreenModule_ProvideFavoritesPlaceUseCaseFactory create(
      FavoritesScreenModule module,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<CountriesWithCitiesRepository> countriesWithCitiesRepositoryProvider,
      Provider<FavoritePlacesRepository> favoritePlacesRepositoryProvider) {
    return new FavoritesScreenModule_ProvideFavoritesPlaceUseCaseFactory(
        module,
        locationRepositoryProvider,
        countriesWithCitiesRepositoryProvider,
        favoritePlacesRepositoryProvider);
  }

  /**
   * Builds the use case from values that are already resolved, with no provider involved. A null
   * instance fails with NullPointerException at the module call, before requireNonNullObject is
   * reached.
   */
  public static FavoritesPlaceUseCase provideFavoritesPlaceUseCase(
      FavoritesScreenModule instance,
      LocationRepository locationRepository,
      CountriesWithCitiesRepository countriesWithCitiesRepository,
      FavoritePlacesRepository favoritePlacesRepository) {
    return ProviderUtils.requireNonNullObject(instance.provideFavoritesPlaceUseCase(locationRepository, countriesWithCitiesRepository, favoritePlacesRepository));
  }

  @Override
  public FavoritesPlaceUseCase get() {
    // Each dependency provider is asked once per call, starting with location, because Java
    // evaluates arguments left to right.
    return provideFavoritesPlaceUseCase(
        module,
        locationRepositoryProvider.get(),
        countriesWithCitiesRepositoryProvider.get(),
        favoritePlacesRepositoryProvider.get());
  }
}
