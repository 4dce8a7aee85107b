package ru.evnovel.guestapp.di.component.app.device.user.place;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import ru.evnovel.guestapp.repository.place.PlaceRepository;
import ru.evnovel.guestapp.usecase.place.PlaceFavoriteUseCase;

public final class PlaceModule_ProvidePlaceFavoriteUseCaseFactory implements Provider<PlaceFavoriteUseCase> {
  private final PlaceModule module;

  private final Provider<PlaceRepository> placeRepositoryProvider;

  public PlaceModule_ProvidePlaceFavoriteUseCaseFactory(PlaceModule module,
      Provider<PlaceRepository> placeRepositoryProvider) {
    this.module = module;
    this.placeRepositoryProvider = placeRepositoryProvider;
  }

  @Override
  public PlaceFavoriteUseCase get() {
    // The repository is looked up again on each call, so this factory never holds a repository
    // itself. Any sharing comes from the injected provider.
    return providePlaceFavoriteUseCase(module, placeRepositoryProvider.get());
  }

  public static PlaceModule_ProvidePlaceFavoriteUseCaseFactory create(PlaceModule module,
      Provider<PlaceRepository> placeRepositoryProvider) {
    return new PlaceModule_ProvidePlaceFavoriteUseCaseFactory(module, placeRepositoryProvider);
  }

  /**
   * Static entry point used by get() and by callers that already hold a repository.
   */
  public static PlaceFavoriteUseCase providePlaceFavoriteUseCase(PlaceModule instance,
      PlaceRepository placeRepository) {
    return ProviderUtils.requireNonNullObject(
        instance.providePlaceFavoriteUseCase(placeRepository));
  }
}
