/*
 * Builds PlacesMapCameraUseCase on each get from the MapPlacesApi its provider returns, through
 * MapInfoModule.providePlacesMapCameraUseCase. The module's result is null-checked, and nothing is
 * kept between calls. Its type is one of the ten inputs of
 * MapInfoModule_ProvidePlacesLoadUseCaseFactory, which also takes a MapPlacesApi directly.
 */
package app.di.factories;

import app.data2.MapPlacesApi;
import app.location.PlacesMapCameraUseCase;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Provides PlacesMapCameraUseCase from MapPlacesApi through the module's
 * providePlacesMapCameraUseCase method.
 */
public final class MapInfoModule_ProvidePlacesMapCameraUseCaseFactory implements Provider<PlacesMapCameraUseCase> {
  private final MapInfoModule module;

  private final Provider<MapPlacesApi> cityRepositoryProvider;

  public MapInfoModule_ProvidePlacesMapCameraUseCaseFactory(MapInfoModule module,
      Provider<MapPlacesApi> cityRepositoryProvider) {
    this.module = module;
    this.cityRepositoryProvider = cityRepositoryProvider;
  }

  public static MapInfoModule_ProvidePlacesMapCameraUseCaseFactory create(MapInfoModule module,
      Provider<MapPlacesApi> cityRepositoryProvider) {
    return new MapInfoModule_ProvidePlacesMapCameraUseCaseFactory(module, cityRepositoryProvider);
  }

  /**
   * This is static, so the provision can run on a MapPlacesApi already in hand. A null from the
   * module throws a NullPointerException.
   */
  public static PlacesMapCameraUseCase providePlacesMapCameraUseCase(MapInfoModule instance,
      MapPlacesApi cityRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providePlacesMapCameraUseCase(cityRepository));
  }

  @Override
  public PlacesMapCameraUseCase get() {
    // The MapPlacesApi is resolved on every call.
    return providePlacesMapCameraUseCase(module, cityRepositoryProvider.get());
  }
}
