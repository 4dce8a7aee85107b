package app.di4;

import account.UserSession;
import app.data2.OrganizationListApi;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.evnovel.network.ApiHolder;
import im.a_2;
import mk.e_2;

/**
 * Supplies an OrganizationListApi from the module's provideNetworkRepository, built from the API
 * holder, storage and the user session.
 */
public final class OrganizationListApiFactory implements a_2<OrganizationListApi> {
  private final NetworkModule module;

  private final a_2<ApiHolder<Api>> apiHolderProvider;

  private final a_2<PersistentStorage> storageProvider;

  private final a_2<UserSession> userSessionProvider;

  public OrganizationListApiFactory(NetworkModule module, a_2<ApiHolder<Api>> apiHolderProvider,
      a_2<PersistentStorage> storageProvider, a_2<UserSession> userSessionProvider) {
    this.module = module;
    this.apiHolderProvider = apiHolderProvider;
    this.storageProvider = storageProvider;
    this.userSessionProvider = userSessionProvider;
  }

  public static OrganizationListApiFactory create(NetworkModule module,
      a_2<ApiHolder<Api>> apiHolderProvider, a_2<PersistentStorage> storageProvider,
      a_2<UserSession> userSessionProvider) {
    return new OrganizationListApiFactory(module, apiHolderProvider, storageProvider, userSessionProvider);
  }

  /**
   * The dependencies are forwarded in the module method's order: holder, storage, session.
   */
  public static OrganizationListApi provideOrganizationListApi(NetworkModule module,
      ApiHolder<Api> apiHolder, PersistentStorage storage, UserSession userSession) {
    return e_2.d(module.provideNetworkRepository(apiHolder, storage, userSession));
  }

  @Override
  public OrganizationListApi get() {
    return provideOrganizationListApi(module, apiHolderProvider.get(), storageProvider.get(), userSessionProvider.get());
  }
}
