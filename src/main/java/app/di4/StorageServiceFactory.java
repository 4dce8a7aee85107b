package app.di4;

import account.UserSession;
import app.data2.ReviewApi;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.evnovel.network.ApiHolder;
import im.a_2;
import mk.e_2;

/**
 * Supplies a ReviewApi from the module's provideWaiterRepository, which takes the API holder,
 * storage and the user session.
 */
public final class StorageServiceFactory implements a_2<ReviewApi> {
  private final WaiterModule module;

  private final a_2<ApiHolder<Api>> apiHolderProvider;

  private final a_2<PersistentStorage> storageProvider;

  private final a_2<UserSession> userSessionProvider;

  public StorageServiceFactory(WaiterModule module,
      a_2<ApiHolder<Api>> apiHolderProvider, a_2<PersistentStorage> storageProvider,
      a_2<UserSession> userSessionProvider) {
    this.module = module;
    this.apiHolderProvider = apiHolderProvider;
    this.storageProvider = storageProvider;
    this.userSessionProvider = userSessionProvider;
  }

  public static StorageServiceFactory create(WaiterModule module,
      a_2<ApiHolder<Api>> apiHolderProvider, a_2<PersistentStorage> storageProvider,
      a_2<UserSession> userSessionProvider) {
    return new StorageServiceFactory(module, apiHolderProvider, storageProvider, userSessionProvider);
  }

  /**
   * The arguments are passed on in the module method's order: holder, storage, session.
   */
  public static ReviewApi provideStorageService(WaiterModule module,
      ApiHolder<Api> apiHolder, PersistentStorage storage, UserSession userSession) {
    return e_2.d(module.provideWaiterRepository(apiHolder, storage, userSession));
  }

  @Override
  public ReviewApi get() {
    return provideStorageService(module, apiHolderProvider.get(), storageProvider.get(), userSessionProvider.get());
  }
}
