package ru.evnovel.guestapp.di.component.app.device.user.place;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import ru.evnovel.guestapp.repository.CountriesWithCitiesRepository;
import ru.evnovel.guestapp.repository.place.PlaceRepository;
import ru.evnovel.guestapp.usecase.place.PlaceDataUseCase;

public final class PlaceModule_ProvidePlaceDataUseCaseFactory implements Provider<PlaceDataUseCase> {
  private final PlaceModule module;

  private final Provider<PlaceRepository> placeRepositoryProvider;

  private final Provider<CountriesWithCitiesRepository> countriesWithCitiesRepositoryProvider;

  public PlaceModule_ProvidePlaceDataUseCaseFactory(PlaceModule module,
      Provider<PlaceRepository> placeRepositoryProvider,
      Provider<CountriesWithCitiesRepository> countriesWithCitiesRepositoryProvider) {
    this.module = module;
    this.placeRepositoryProvider = placeRepositoryProvider;
    this.countriesWithCitiesRepositoryProvider = countriesWithCitiesRepositoryProvider;
  }

  @Override
  public PlaceDataUseCase get() {
    // Java evaluates arguments left to right, so the place repository is requested before the
    // countries repository. Whether either one is a shared instance depends on the injected
    // providers.
    return providePlaceDataUseCase(module, placeRepositoryProvider.get(), countriesWithCitiesRepositoryProvider.get());
  }

  public static PlaceModule_ProvidePlaceDataUseCaseFactory create(PlaceModule module,
      Provider<PlaceRepository> placeRepositoryProvider,
      Provider<CountriesWithCitiesRepository> countriesWithCitiesRepositoryProvider) {
    return new PlaceModule_ProvidePlaceDataUseCaseFactory(module, placeRepositoryProvider, countriesWithCitiesRepositoryProvider);
  }

  /**
   * Can be called directly with ready dependencies, bypassing the providers.
   */
  public static PlaceDataUseCase providePlaceDataUseCase(PlaceModule instance,
      PlaceRepository placeRepository,
      CountriesWithCitiesRepository countriesWithCitiesRepository) {
    return ProviderUtils.requireNonNullObject(
        instance.providePlaceDataUseCase(placeRepository, countriesWithCitiesRepository));
  }
}
