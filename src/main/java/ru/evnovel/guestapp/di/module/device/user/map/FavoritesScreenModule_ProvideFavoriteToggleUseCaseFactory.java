/*
 * Wraps the provideFavoriteToggleUseCase method of FavoritesScreenModule as a
 * javax.inject.Provider of FavoritesToggleUseCase. The constructor, or the static create method,
 * stores the module and two providers: one for the favorite places repository and one for the
 * countries-with-cities repository. On get, one value is pulled from each provider and handed to
 * the static provideFavoriteToggleUseCase. That method calls the module and passes the result
 * through ProviderUtils.requireNonNullObject. Nothing is kept here, so every get call asks the
 * module again.
 */
package ru.evnovel.guestapp.di.module.device.user.map;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import ru.evnovel.guestapp.repository.CountriesWithCitiesRepository;
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository;
import ru.evnovel.guestapp.usecase.favorites.FavoritesToggleUseCase;

public final class FavoritesScreenModule_ProvideFavoriteToggleUseCaseFactory implements Provider<FavoritesToggleUseCase> {
  private final FavoritesScreenModule module;

  private final Provider<FavoritePlacesRepository> favoritePlacesRepositoryProvider;

  private final Provider<CountriesWithCitiesRepository> countriesWithCitiesRepositoryProvider;

  public FavoritesScreenModule_ProvideFavoriteToggleUseCaseFactory(
      FavoritesScreenModule module,
      Provider<FavoritePlacesRepository> favoritePlacesRepositoryProvider,
      Provider<CountriesWithCitiesRepository> countriesWithCitiesRepositoryProvider) {
    this.module = module;
    this.favoritePlacesRepositoryProvider = favoritePlacesRepositoryProvider;
    this.countriesWithCitiesRepositoryProvider = countriesWithCitiesRepositoryProvider;
  }

  public static FavoritesScreenModule_ProvideFavoriteToggleUseCaseFactory create(
      FavoritesScreenModule module,
      Provider<FavoritePlacesRepository> favoritePlacesRepositoryProvider,
      Provider<CountriesWithCitiesRepository> countriesWithCitiesRepositoryProvider) {
    return new FavoritesScreenModule_ProvideFavoriteToggleUseCaseFactory(
        module, favoritePlacesRepositoryProvider, countriesWithCitiesRepositoryProvider);
  }

  /**
   * Static so that code already holding both repositories can reach the module method without
   * building a factory. A null instance throws NullPointerException at the module call.
   */
  public static FavoritesToggleUseCase provideFavoriteToggleUseCase(
      FavoritesScreenModule instance,
      FavoritePlacesRepository favoritePlacesRepository,
      CountriesWithCitiesRepository countriesWithCitiesRepository) {
    return ProviderUtils.requireNonNullObject(
        instance.provideFavoriteToggleUseCase(favoritePlacesRepository, countriesWithCitiesRepository));
  }

  @Override
  public FavoritesToggleUseCase get() {
    // Java evaluates arguments left to right, so the favorite places provider is asked before the
    // countries provider.
    return provideFavoriteToggleUseCase(module, favoritePlacesRepositoryProvider.get(), countriesWithCitiesRepositoryProvider.get());
  }
}
