/*
 * Creates an ActiveSearchRepository from three inputs: a PersistentStorage, an ApiHolder wrapping
 * Api, and a UserSession. Each comes from its own provider at get() time. The static
 * provideActiveSearchRepository feeds them to ActiveSearchModule and passes the repository through
 * ProviderUtils.requireNonNullObject. get() is a thin wrapper that resolves the providers first.
 */
package ru.evnovel.guestapp.di.module.device.user;

import account.UserSession;

import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import ru.evnovel.guestapp.repository.ActiveSearchRepository;

public final class ActiveSearchModule_ProvideActiveSearchRepositoryFactory implements Provider<ActiveSearchRepository> {
  private final ActiveSearchModule module;

  private final Provider<PersistentStorage> storageProvider;

  private final Provider<ApiHolder<Api>> apiProvider;

  /**
   * Provider of the UserSession, stored as authHolderProvider and passed on as the module's third
   * argument.
   */
  private final Provider<UserSession> authHolderProvider;

  public ActiveSearchModule_ProvideActiveSearchRepositoryFactory(ActiveSearchModule module,
      Provider<PersistentStorage> storageProvider, Provider<ApiHolder<Api>> apiProvider,
      Provider<UserSession> authHolderProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.apiProvider = apiProvider;
    this.authHolderProvider = authHolderProvider;
  }

  public static ActiveSearchModule_ProvideActiveSearchRepositoryFactory create(
      ActiveSearchModule module, Provider<PersistentStorage> storageProvider,
      Provider<ApiHolder<Api>> apiProvider, Provider<UserSession> authHolderProvider) {
    return new ActiveSearchModule_ProvideActiveSearchRepositoryFactory(module, storageProvider, apiProvider, authHolderProvider);
  }

  public static ActiveSearchRepository provideActiveSearchRepository(ActiveSearchModule instance,
      PersistentStorage storage, ApiHolder<Api> apiHolder, UserSession authHolder) {
    return ProviderUtils.requireNonNullObject(instance.provideActiveSearchRepository(storage, apiHolder, authHolder));
  }

  @Override
  public ActiveSearchRepository get() {
    // The providers resolve in the order storage, api, session, following Java's left-to-right
    // argument evaluation. An exception from one of them skips the later ones and the module call.
    return provideActiveSearchRepository(module, storageProvider.get(), apiProvider.get(), authHolderProvider.get());
  }
}
