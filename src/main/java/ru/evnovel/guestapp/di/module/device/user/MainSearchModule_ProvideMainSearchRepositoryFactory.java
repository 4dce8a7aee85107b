/*
 * Supplies a SearchRepository by resolving an ApiHolder<Api> and a UserSession when get() runs and
 * passing them to MainSearchModule.provideMainSearchRepository. It takes the same two inputs as
 * the Google Pay order-payment repository factory.
 */
package ru.evnovel.guestapp.di.module.device.user;

import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;

import account.UserSession;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import ru.evnovel.guestapp.repository.SearchRepository;

public final class MainSearchModule_ProvideMainSearchRepositoryFactory implements Provider<SearchRepository> {
  private final MainSearchModule module;

  private final Provider<ApiHolder<Api>> apiProvider;

  /**
   * Supplies the UserSession, the module method's second argument.
   */
  private final Provider<UserSession> authHolderProvider;

  public MainSearchModule_ProvideMainSearchRepositoryFactory(MainSearchModule module,
      Provider<ApiHolder<Api>> apiProvider, Provider<UserSession> authHolderProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.authHolderProvider = authHolderProvider;
  }

  public static MainSearchModule_ProvideMainSearchRepositoryFactory create(MainSearchModule module,
      Provider<ApiHolder<Api>> apiProvider, Provider<UserSession> authHolderProvider) {
    return new MainSearchModule_ProvideMainSearchRepositoryFactory(module, apiProvider, authHolderProvider);
  }

  public static SearchRepository provideMainSearchRepository(MainSearchModule instance,
      ApiHolder<Api> holder, UserSession authHolder) {
    // The module's return value passes through ProviderUtils.requireNonNullObject.
    return ProviderUtils.requireNonNullObject(instance.provideMainSearchRepository(holder, authHolder));
  }

  @Override
  public SearchRepository get() {
    // Each call resolves both providers and runs the module method again, and no instance is kept.
    return provideMainSearchRepository(module, apiProvider.get(), authHolderProvider.get());
  }
}
