package app.di.factories;

import app.data2.MapPlacesApi;
import app.location.PlacesMapCameraUseCase;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Provides PlacesMapCameraUseCase from MapPlacesApi through the module's navigator method.
 */
public final class NavigatorFactory implements Provider<PlacesMapCameraUseCase> {
  private final MapInfoModule module;

  private final Provider<MapPlacesApi> cityRepositoryProvider;

  public NavigatorFactory(MapInfoModule module,
      Provider<MapPlacesApi> cityRepositoryProvider) {
    this.module = module;
    this.cityRepositoryProvider = cityRepositoryProvider;
  }

  public static NavigatorFactory create(MapInfoModule module,
      Provider<MapPlacesApi> cityRepositoryProvider) {
    return new NavigatorFactory(module, cityRepositoryProvider);
  }

  public static PlacesMapCameraUseCase provideNavigator(MapInfoModule instance,
      MapPlacesApi cityRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providePlacesMapCameraUseCase(cityRepository));
  }

  @Override
  public PlacesMapCameraUseCase get() {
    // The MapPlacesApi is resolved on every call.
    return provideNavigator(module, cityRepositoryProvider.get());
  }
}
