package app.di4;

import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.evnovel.network.ApiHolder;

import account.UserSession;
import app.data2.OrderCancelApi;
import im.a_2;
import mk.e_2;

/** Фабрика, предоставляющая OrderCancelApi из NfcTagModule. */
public final class StorageServiceFactory2 implements a_2<OrderCancelApi> {
  
  /**
   * Keeps the module and three providers, all deferred until get(); the module type is
   * NfcTagModule.
   */
  public StorageServiceFactory2(NfcTagModule module,
      a_2<ApiHolder<Api>> apiHolderProvider,
      a_2<PersistentStorage> persistentStorageProvider,
      a_2<UserSession> userSessionProvider) {
    this.module = module;
    this.apiHolderProvider = apiHolderProvider;
    this.persistentStorageProvider = persistentStorageProvider;
    this.userSessionProvider = userSessionProvider;
  }
  
  public static StorageServiceFactory2 create(NfcTagModule module,
      a_2<ApiHolder<Api>> apiHolderProvider,
      a_2<PersistentStorage> persistentStorageProvider,
      a_2<UserSession> userSessionProvider) {
    return new StorageServiceFactory2(module, apiHolderProvider, persistentStorageProvider, userSessionProvider);
  }
  
  /**
   * Builds OrderCancelApi through module.provideNfcTagRepository despite the type name. Arguments
   * go as ApiHolder, PersistentStorage, UserSession. The result passes through e_2.d before
   * return.
   */
  public static OrderCancelApi provideStorageService(NfcTagModule module,
      ApiHolder<Api> apiHolder, PersistentStorage persistentStorage,
      UserSession userSession) {
    return e_2.d(module.provideNfcTagRepository(apiHolder, persistentStorage, userSession));
  }
  
  @Override
  public OrderCancelApi get() {
    // Queries all three providers on every call.
    return provideStorageService(module, apiHolderProvider.get(), persistentStorageProvider.get(), userSessionProvider.get());
  }
  
  private final NfcTagModule module;
  
  private final a_2<ApiHolder<Api>> apiHolderProvider;
  
  private final a_2<PersistentStorage> persistentStorageProvider;
  
  private final a_2<UserSession> userSessionProvider;
}
