package ru.evnovel.guestapp.di.component.app.device.user.place;

import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;

import account.UserSession;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import ru.evnovel.guestapp.model.place.Place;
import ru.evnovel.guestapp.model.place.PlaceId;
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository;
import ru.evnovel.guestapp.repository.place.PlaceRepository;
import ru.evnovel.guestapp.storage.DataCache;

public final class PlaceModule_ProvidePlaceRepositoryFactory implements Provider<PlaceRepository> {
  private final PlaceModule module;

  private final Provider<ApiHolder<Api>> apiProvider;

  private final Provider<UserSession> authHolderProvider;

  private final Provider<FavoritePlacesRepository> favoritePlacesRepositoryProvider;

  private final Provider<DataCache<PlaceId, Place>> cacheProvider;

  public PlaceModule_ProvidePlaceRepositoryFactory(PlaceModule module,
      Provider<ApiHolder<Api>> apiProvider, Provider<UserSession> authHolderProvider,
      Provider<FavoritePlacesRepository> favoritePlacesRepositoryProvider,
      Provider<DataCache<PlaceId, Place>> cacheProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.authHolderProvider = authHolderProvider;
    this.favoritePlacesRepositoryProvider = favoritePlacesRepositoryProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public PlaceRepository get() {
    // Arguments are fetched left to right, one get() each: API holder, session, favorites, then
    // cache. Nothing is stored, so every call asks the module again. A single shared repository
    // results only if the providers or the module make it so.
    return providePlaceRepository(module, apiProvider.get(), authHolderProvider.get(), favoritePlacesRepositoryProvider.get(), cacheProvider.get());
  }

  public static PlaceModule_ProvidePlaceRepositoryFactory create(PlaceModule module,
      Provider<ApiHolder<Api>> apiProvider, Provider<UserSession> authHolderProvider,
      Provider<FavoritePlacesRepository> favoritePlacesRepositoryProvider,
      Provider<DataCache<PlaceId, Place>> cacheProvider) {
    return new PlaceModule_ProvidePlaceRepositoryFactory(module, apiProvider, authHolderProvider, favoritePlacesRepositoryProvider, cacheProvider);
  }

  /**
   * Static, so callers that already have the four values can skip the providers.
   */
  public static PlaceRepository providePlaceRepository(PlaceModule instance,
      ApiHolder<Api> api, UserSession authHolder,
      FavoritePlacesRepository favoritePlacesRepository, DataCache<PlaceId, Place> cache) {
    return ProviderUtils.requireNonNullObject(
        instance.providePlaceRepository(api, authHolder, favoritePlacesRepository, cache));
  }
}
