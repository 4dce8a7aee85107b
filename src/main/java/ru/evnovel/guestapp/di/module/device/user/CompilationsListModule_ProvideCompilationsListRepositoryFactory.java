package ru.evnovel.guestapp.di.module.device.user;

import account.UserSession;

import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import ru.evnovel.guestapp.model.compilation.Compilation;
import ru.evnovel.guestapp.repository.compilation.CompilationsListRepository;
import ru.evnovel.guestapp.storage.DataCache;

public final class CompilationsListModule_ProvideCompilationsListRepositoryFactory implements Provider<CompilationsListRepository> {
  private final CompilationsListModule module;

  private final Provider<ApiHolder<Api>> apiProvider;

  /**
   * Provider of the cache handed to the repository. Whether repeated get() calls share one cache
   * depends on this provider, not on the factory.
   */
  private final Provider<DataCache<Long, Compilation>> cacheProvider;

  private final Provider<UserSession> authHolderProvider;

  public CompilationsListModule_ProvideCompilationsListRepositoryFactory(
      CompilationsListModule module, Provider<ApiHolder<Api>> apiProvider,
      Provider<DataCache<Long, Compilation>> cacheProvider,
      Provider<UserSession> authHolderProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
    this.authHolderProvider = authHolderProvider;
  }

  public static CompilationsListModule_ProvideCompilationsListRepositoryFactory create(
      CompilationsListModule module, Provider<ApiHolder<Api>> apiProvider,
      Provider<DataCache<Long, Compilation>> cacheProvider,
      Provider<UserSession> authHolderProvider) {
    return new CompilationsListModule_ProvideCompilationsListRepositoryFactory(module, apiProvider, cacheProvider, authHolderProvider);
  }

  /**
   * Static route for callers that already hold the api holder, cache and session. The argument
   * order matches the module method exactly.
   */
  public static CompilationsListRepository provideCompilationsListRepository(
      CompilationsListModule instance, ApiHolder<Api> apiHolder,
      DataCache<Long, Compilation> cache, UserSession authHolder) {
    return ProviderUtils.requireNonNullObject(instance.provideCompilationsListRepository(apiHolder, cache, authHolder));
  }

  @Override
  public CompilationsListRepository get() {
    // Each call asks all three providers again; none of their values is kept between calls.
    return provideCompilationsListRepository(module, apiProvider.get(), cacheProvider.get(), authHolderProvider.get());
  }
}
