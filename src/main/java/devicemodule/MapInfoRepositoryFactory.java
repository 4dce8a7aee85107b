package devicemodule;

import account.UserSession;
import app.data2.MapPlacesApi;
import app.di.factories.MapInfoModule;
import app.maps.MapIconsRepository;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the MapPlacesApi of MapInfoModule.provideMapInfoRepository, with api, persistentStorage,
 * iconStore, authHolder from their providers.
 */
public final class MapInfoRepositoryFactory implements Provider<MapPlacesApi> {
  private final MapInfoModule module;
  private final Provider<ApiHolder<Api>> apiProvider;
  private final Provider<PersistentStorage> persistentStorageProvider;
  private final Provider<MapIconsRepository> iconStoreProvider;
  private final Provider<UserSession> authHolderProvider;

  public MapInfoRepositoryFactory(MapInfoModule module, Provider<ApiHolder<Api>> apiProvider, Provider<PersistentStorage> persistentStorageProvider, Provider<MapIconsRepository> iconStoreProvider, Provider<UserSession> authHolderProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.persistentStorageProvider = persistentStorageProvider;
    this.iconStoreProvider = iconStoreProvider;
    this.authHolderProvider = authHolderProvider;
  }

  public static MapInfoRepositoryFactory create(MapInfoModule module, Provider<ApiHolder<Api>> apiProvider, Provider<PersistentStorage> persistentStorageProvider, Provider<MapIconsRepository> iconStoreProvider, Provider<UserSession> authHolderProvider) {
    return new MapInfoRepositoryFactory(module, apiProvider, persistentStorageProvider, iconStoreProvider, authHolderProvider);
  }

  public static MapPlacesApi provideMapInfoRepository(MapInfoModule instance, ApiHolder<Api> api, PersistentStorage persistentStorage, MapIconsRepository iconStore, UserSession authHolder) {
    return Preconditions.checkNotNullFromProvides(instance.provideMapInfoRepository(api, persistentStorage, iconStore, authHolder));
  }

  @Override
  public MapPlacesApi get() {
    return provideMapInfoRepository(module, apiProvider.get(), persistentStorageProvider.get(), iconStoreProvider.get(), authHolderProvider.get());
  }
}
