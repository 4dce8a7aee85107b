/*
 * Connects NetworkModule to dependency injection for OrganizationListApi: create or the
 * constructor stores three providers, and each get() resolves them and builds an
 * OrganizationListApi through the static provideOrganizationListApi.
 */
package app.di4;

import account.UserSession;
import app.data2.OrganizationListApi;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies an OrganizationListApi from the module's provideOrganizationListApi, built from the API
 * holder, storage and the user session.
 */
public final class OrganizationListApiFactory implements Provider<OrganizationListApi> {
  private final NetworkModule module;

  private final Provider<ApiHolder<Api>> apiHolderProvider;

  private final Provider<PersistentStorage> storageProvider;

  /**
   * Queried on every get(), so the session passed on is whatever this provider currently returns.
   */
  private final Provider<UserSession> userSessionProvider;

  public OrganizationListApiFactory(NetworkModule module, Provider<ApiHolder<Api>> apiHolderProvider,
      Provider<PersistentStorage> storageProvider, Provider<UserSession> userSessionProvider) {
    this.module = module;
    this.apiHolderProvider = apiHolderProvider;
    this.storageProvider = storageProvider;
    this.userSessionProvider = userSessionProvider;
  }

  public static OrganizationListApiFactory create(NetworkModule module,
      Provider<ApiHolder<Api>> apiHolderProvider, Provider<PersistentStorage> storageProvider,
      Provider<UserSession> userSessionProvider) {
    return new OrganizationListApiFactory(module, apiHolderProvider, storageProvider, userSessionProvider);
  }

  public static OrganizationListApi provideOrganizationListApi(NetworkModule module,
      ApiHolder<Api> apiHolder, PersistentStorage storage, UserSession userSession) {
    // A null from the module method makes checkNotNullFromProvides throw a NullPointerException
    // rather than pass the null on.
    return Preconditions.checkNotNullFromProvides(module.provideOrganizationListApi(apiHolder, storage, userSession));
  }

  @Override
  public OrganizationListApi get() {
    // Arguments are evaluated left to right, so the ApiHolder, storage and UserSession providers
    // are called in that order, and an exception from one stops the later calls.
    return provideOrganizationListApi(module, apiHolderProvider.get(), storageProvider.get(), userSessionProvider.get());
  }
}
