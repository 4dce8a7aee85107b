/*
 * Builds an OrganizationListApi on demand. get() pulls an ApiHolder<Api>, a PersistentStorage and
 * a UserSession from the three stored providers and hands them to
 * NetworkModule.provideOrganizationListApi. A null result is turned into a NullPointerException by
 * Dagger's Preconditions. The static provideOrganizationListApi runs the same call for values
 * already in hand, so both paths share one null check. No result is kept, so every get() reaches
 * the module again.
 */
package modules;

import account.UserSession;
import app.data2.OrganizationListApi;
import app.di4.NetworkModule;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the OrganizationListApi of NetworkModule.provideOrganizationListApi, with api,
 * persistentStorage, authHolder from their providers.
 */
public final class NetworkModule_ProvideOrganizationListApiFactory implements Provider<OrganizationListApi> {
  /**
   * Module whose provideOrganizationListApi does the real construction; it is final, so one
   * factory always calls the same module instance.
   */
  private final NetworkModule module;
  private final Provider<ApiHolder<Api>> apiProvider;
  private final Provider<PersistentStorage> persistentStorageProvider;
  private final Provider<UserSession> authHolderProvider;

  public NetworkModule_ProvideOrganizationListApiFactory(NetworkModule module, Provider<ApiHolder<Api>> apiProvider, Provider<PersistentStorage> persistentStorageProvider, Provider<UserSession> authHolderProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.persistentStorageProvider = persistentStorageProvider;
    this.authHolderProvider = authHolderProvider;
  }

  public static NetworkModule_ProvideOrganizationListApiFactory create(NetworkModule module, Provider<ApiHolder<Api>> apiProvider, Provider<PersistentStorage> persistentStorageProvider, Provider<UserSession> authHolderProvider) {
    return new NetworkModule_ProvideOrganizationListApiFactory(module, apiProvider, persistentStorageProvider, authHolderProvider);
  }

  public static OrganizationListApi provideOrganizationListApi(NetworkModule instance, ApiHolder<Api> api, PersistentStorage persistentStorage, UserSession authHolder) {
    return Preconditions.checkNotNullFromProvides(instance.provideOrganizationListApi(api, persistentStorage, authHolder));
  }

  @Override
  public OrganizationListApi get() {
    // Java evaluates arguments left to right, so the api, storage and session providers are asked
    // in that order. If the storage provider throws, the session provider and the module are never
    // called.
    return provideOrganizationListApi(module, apiProvider.get(), persistentStorageProvider.get(), authHolderProvider.get());
  }
}
