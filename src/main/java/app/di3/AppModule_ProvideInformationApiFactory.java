/*
 * Builds an InformationApi from a user session, an Api holder, persistent storage and a
 * RemoteConfigManager, each taken from its own provider at call time. get resolves the four
 * providers and forwards them to the static provideInformationApi, which calls the module and
 * rejects a null result. The factory stores providers rather than values, so each get can observe
 * whatever those providers return at that moment.
 */
package app.di3;

import com.redmadrobot.plazius.model.app.RemoteConfigManager;
import account.UserSession;
import app.data2.InformationApi;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies InformationApi through module.provideInformationApi.
 */
public final class AppModule_ProvideInformationApiFactory implements Provider<InformationApi> {
  private final AppModule module;

  /**
   * Provider of the UserSession; it is resolved first and passed first.
   */
  private final Provider<UserSession> settings;

  private final Provider<ApiHolder<Api>> apiHolder;

  private final Provider<PersistentStorage> storage;

  /**
   * Provider of the RemoteConfigManager, passed as the fourth and last argument.
   */
  private final Provider<RemoteConfigManager> cache;

  public AppModule_ProvideInformationApiFactory(AppModule module, Provider<UserSession> settings,
      Provider<ApiHolder<Api>> apiHolder, Provider<PersistentStorage> storage,
      Provider<RemoteConfigManager> cache) {
    this.module = module;
    this.settings = settings;
    this.apiHolder = apiHolder;
    this.storage = storage;
    this.cache = cache;
  }

  /**
   * Stores the providers without calling them, so this method cannot fail on a missing dependency;
   * that shows up only in get.
   */
  public static AppModule_ProvideInformationApiFactory create(AppModule module, Provider<UserSession> settings,
      Provider<ApiHolder<Api>> apiHolder, Provider<PersistentStorage> storage,
      Provider<RemoteConfigManager> cache) {
    return new AppModule_ProvideInformationApiFactory(module, settings, apiHolder, storage, cache);
  }

  public static InformationApi provideInformationApi(AppModule module, UserSession settings,
      ApiHolder<Api> apiHolder, PersistentStorage storage, RemoteConfigManager cache) {
    // The argument order must match module.provideInformationApi: user session, Api holder,
    // storage, RemoteConfigManager. The fields named settings and cache hold the first and last.
    return Preconditions.checkNotNullFromProvides(module.provideInformationApi(settings, apiHolder, storage, cache));
  }

  @Override
  public InformationApi get() {
    // Each call resolves all four providers again. Resolving the Api holder also rebuilds its
    // ApiFactory chain unless those providers are shared.
    return provideInformationApi(module, settings.get(), apiHolder.get(), storage.get(), cache.get());
  }
}
