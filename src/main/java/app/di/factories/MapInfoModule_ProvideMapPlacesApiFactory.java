/*
 * Supplies MapPlacesApi on each get by resolving four providers (ApiHolder, PersistentStorage,
 * MapIconsRepository and UserSession) and passing them to MapInfoModule.provideMapInfoRepository.
 * The static provideMapPlacesApi runs the same provision with objects already resolved, and create
 * builds the factory. Neither keeps state beyond the five final fields set once in the
 * constructor. MapPlacesApi is an input of three other MapInfoModule factories here: camera,
 * prefetch and places load.
 */
package app.di.factories;

import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;

import account.UserSession;
import app.data2.MapPlacesApi;
import app.maps.MapIconsRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Provides MapPlacesApi through the module's provideMapInfoRepository method. The field named
 * dataProvider holds the MapIconsRepository, and mapperProvider holds the UserSession.
 */
public final class MapInfoModule_ProvideMapPlacesApiFactory implements Provider<MapPlacesApi> {
  private final MapInfoModule module;

  private final Provider<ApiHolder<Api>> apiHolderProvider;

  private final Provider<PersistentStorage> persistentStorageProvider;

  private final Provider<MapIconsRepository> dataProvider;

  private final Provider<UserSession> mapperProvider;

  public MapInfoModule_ProvideMapPlacesApiFactory(MapInfoModule module,
      Provider<ApiHolder<Api>> apiHolderProvider,
      Provider<PersistentStorage> persistentStorageProvider,
      Provider<MapIconsRepository> dataProvider, Provider<UserSession> mapperProvider) {
    this.module = module;
    this.apiHolderProvider = apiHolderProvider;
    this.persistentStorageProvider = persistentStorageProvider;
    this.dataProvider = dataProvider;
    this.mapperProvider = mapperProvider;
  }

  public static MapInfoModule_ProvideMapPlacesApiFactory create(MapInfoModule module,
      Provider<ApiHolder<Api>> apiHolderProvider,
      Provider<PersistentStorage> persistentStorageProvider,
      Provider<MapIconsRepository> dataProvider, Provider<UserSession> mapperProvider) {
    return new MapInfoModule_ProvideMapPlacesApiFactory(module, apiHolderProvider, persistentStorageProvider, dataProvider, mapperProvider);
  }

  /**
   * The name differs from the module method it calls, provideMapInfoRepository. The module's
   * result must not be null, or checkNotNullFromProvides throws a NullPointerException.
   */
  public static MapPlacesApi provideMapPlacesApi(MapInfoModule instance,
      ApiHolder<Api> apiHolder, PersistentStorage persistentStorage,
      MapIconsRepository mapIconsRepository, UserSession userSession) {
    // The arguments are passed in the order api holder, storage, icons, session.
    return Preconditions.checkNotNullFromProvides(instance.provideMapInfoRepository(apiHolder, persistentStorage, mapIconsRepository, userSession));
  }

  /**
   * The providers resolve left to right in field order before the module is called. A failing
   * provider stops the call with none of the later ones resolved and nothing built.
   */
  @Override
  public MapPlacesApi get() {
    return provideMapPlacesApi(module, apiHolderProvider.get(), persistentStorageProvider.get(), dataProvider.get(), mapperProvider.get());
  }
}
