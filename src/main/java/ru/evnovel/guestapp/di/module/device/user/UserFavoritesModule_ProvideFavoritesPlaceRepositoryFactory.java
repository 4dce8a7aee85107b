/*
 * Supplies the FavoritePlacesRepository that UserFavoritesModule builds from five dependencies: an
 * API holder, a DataCache of ShortPlace values keyed by Long, persistent storage, an analytics
 * tracker and the user session. get() resolves the five providers in that order and hands them,
 * with the module, to provideFavoritesPlaceRepository. That method returns the module's result
 * through ProviderUtils.requireNonNullObject. MainSearchModule_ProvideSearchTagsUseCaseFactory
 * also takes a Provider of FavoritePlacesRepository, so this factory can supply it there.
 */
package ru.evnovel.guestapp.di.module.device.user;

import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;

import app.analytics.AnalyticsTracker;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import account.UserSession;

import ru.evnovel.guestapp.model.place.ShortPlace;
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository;
import ru.evnovel.guestapp.storage.DataCache;

public final class UserFavoritesModule_ProvideFavoritesPlaceRepositoryFactory implements Provider<FavoritePlacesRepository> {
  private final UserFavoritesModule module;

  private final Provider<ApiHolder<Api>> apiProvider;

  /**
   * The place cache has Long keys and ShortPlace values, and the provider must match that generic
   * type exactly to be bound here.
   */
  private final Provider<DataCache<Long, ShortPlace>> cacheProvider;

  private final Provider<PersistentStorage> persistentStorageProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * The session comes last here but second in the reservations history repository factory; only
   * the module method's parameter order matters.
   */
  private final Provider<UserSession> authHolderProvider;

  public UserFavoritesModule_ProvideFavoritesPlaceRepositoryFactory(
      UserFavoritesModule module,
      Provider<ApiHolder<Api>> apiProvider,
      Provider<DataCache<Long, ShortPlace>> cacheProvider,
      Provider<PersistentStorage> persistentStorageProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<UserSession> authHolderProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
    this.persistentStorageProvider = persistentStorageProvider;
    this.analyticsProvider = analyticsProvider;
    this.authHolderProvider = authHolderProvider;
  }

  public static UserFavoritesModule_ProvideFavoritesPlaceRepositoryFactory create(
      UserFavoritesModule module,
      Provider<ApiHolder<Api>> apiProvider,
      Provider<DataCache<Long, ShortPlace>> cacheProvider,
      Provider<PersistentStorage> persistentStorageProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<UserSession> authHolderProvider) {
    return new UserFavoritesModule_ProvideFavoritesPlaceRepositoryFactory(
        module,
        apiProvider,
        cacheProvider,
        persistentStorageProvider,
        analyticsProvider,
        authHolderProvider);
  }

  /**
   * Callable directly with resolved values; every argument is forwarded unchanged, with nothing
   * checked before the module call.
   */
  public static FavoritePlacesRepository provideFavoritesPlaceRepository(
      UserFavoritesModule instance,
      ApiHolder<Api> api,
      DataCache<Long, ShortPlace> cache,
      PersistentStorage persistentStorage,
      AnalyticsTracker analytics,
      UserSession authHolder) {
    return ProviderUtils.requireNonNullObject(
        instance.provideFavoritesPlaceRepository(
            api, cache, persistentStorage, analytics, authHolder));
  }

  @Override
  public FavoritePlacesRepository get() {
    // No result is stored, so each call reads all five providers again and asks the module once
    // more.
    return provideFavoritesPlaceRepository(
        module,
        apiProvider.get(),
        cacheProvider.get(),
        persistentStorageProvider.get(),
        analyticsProvider.get(),
        authHolderProvider.get());
  }
}
