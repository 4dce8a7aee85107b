/*
 * Builds a FeedRepository by taking an ApiHolder<Api>, a FavoritePlacesRepository and a
 * UserSession from three providers and handing them to FeedListModule.provideFeedRepository. The
 * constructor and create only store the module and providers. Nothing is resolved until get()
 * runs.
 */
package ru.evnovel.guestapp.di.module.device.user;

import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;

import account.UserSession;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import ru.evnovel.guestapp.repository.FeedRepository;
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository;

public final class FeedListModule_ProvideFeedRepositoryFactory implements Provider<FeedRepository> {
  private final FeedListModule module;

  private final Provider<ApiHolder<Api>> apiHolderProvider;

  private final Provider<FavoritePlacesRepository> favoritePlacesRepositoryProvider;

  /**
   * Despite its name, this provider supplies the UserSession that becomes the third argument of
   * the module method.
   */
  private final Provider<UserSession> authHolderProvider;

  public FeedListModule_ProvideFeedRepositoryFactory(FeedListModule module,
      Provider<ApiHolder<Api>> apiHolderProvider,
      Provider<FavoritePlacesRepository> favoritePlacesRepositoryProvider,
      Provider<UserSession> authHolderProvider) {
    this.module = module;
    this.apiHolderProvider = apiHolderProvider;
    this.favoritePlacesRepositoryProvider = favoritePlacesRepositoryProvider;
    this.authHolderProvider = authHolderProvider;
  }

  public static FeedListModule_ProvideFeedRepositoryFactory create(FeedListModule module,
      Provider<ApiHolder<Api>> apiHolderProvider,
      Provider<FavoritePlacesRepository> favoritePlacesRepositoryProvider,
      Provider<UserSession> authHolderProvider) {
    return new FeedListModule_ProvideFeedRepositoryFactory(module, apiHolderProvider, favoritePlacesRepositoryProvider, authHolderProvider);
  }

  /**
   * Static entry point that needs no factory instance, for callers that already hold the three
   * resolved dependencies. The module's return value is passed through
   * ProviderUtils.requireNonNullObject before it is returned.
   */
  public static FeedRepository provideFeedRepository(FeedListModule instance,
      ApiHolder<Api> apiHolder, FavoritePlacesRepository favoritePlacesRepository,
      UserSession authHolder) {
    return ProviderUtils.requireNonNullObject(instance.provideFeedRepository(apiHolder, favoritePlacesRepository, authHolder));
  }

  @Override
  public FeedRepository get() {
    // Every call resolves the three providers again, left to right, and invokes the module method
    // again, because this class keeps no result between calls.
    return provideFeedRepository(module, apiHolderProvider.get(), favoritePlacesRepositoryProvider.get(), authHolderProvider.get());
  }
}
