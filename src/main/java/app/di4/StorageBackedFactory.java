package app.di4;

import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.evnovel.network.ApiHolder;

import account.UserSession;
import app.data2.PlacesSearchApi;
import im.a_2;
import mk.e_2;

/** Фабрика, предоставляющая PlacesSearchApi из SearchModule. */
public final class StorageBackedFactory implements a_2<PlacesSearchApi> {
  
  /**
   * Besides network access, this factory depends on PersistentStorage, read only when get() runs.
   */
  public StorageBackedFactory(SearchModule module, a_2<ApiHolder<Api>> apiHolderProvider,
      a_2<PersistentStorage> persistentStorageProvider,
      a_2<UserSession> userSessionProvider) {
    this.module = module;
    this.apiHolderProvider = apiHolderProvider;
    this.persistentStorageProvider = persistentStorageProvider;
    this.userSessionProvider = userSessionProvider;
  }
  
  public static StorageBackedFactory create(SearchModule module,
      a_2<ApiHolder<Api>> apiHolderProvider,
      a_2<PersistentStorage> persistentStorageProvider,
      a_2<UserSession> userSessionProvider) {
    return new StorageBackedFactory(module, apiHolderProvider, persistentStorageProvider, userSessionProvider);
  }
  
  /**
   * Builds PlacesSearchApi through module.provideSearchRepository with ApiHolder,
   * PersistentStorage and UserSession in that order. The result passes through e_2.d before
   * return.
   */
  public static PlacesSearchApi provideStorageBacked(SearchModule module,
      ApiHolder<Api> apiHolder, PersistentStorage persistentStorage,
      UserSession userSession) {
    return e_2.d(module.provideSearchRepository(apiHolder, persistentStorage, userSession));
  }
  
  @Override
  public PlacesSearchApi get() {
    // Resolves all three providers on every call and rebuilds through the module.
    return provideStorageBacked(module, apiHolderProvider.get(), persistentStorageProvider.get(), userSessionProvider.get());
  }
  
  private final SearchModule module;
  
  private final a_2<ApiHolder<Api>> apiHolderProvider;
  
  private final a_2<PersistentStorage> persistentStorageProvider;
  
  private final a_2<UserSession> userSessionProvider;
}
