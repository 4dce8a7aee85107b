package app.di.factories;

import app.data2.LocationProvider;
import app.location.LocationUseCase;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Provides a LocationUseCase by wrapping the app.data2 LocationProvider through the module's
 * mapInteractor method.
 */
public final class MapInteractorFactory implements Provider<LocationUseCase> {
  private final LocationModule module;

  private final Provider<LocationProvider> locationInteractorProvider;

  public MapInteractorFactory(LocationModule module,
      Provider<LocationProvider> locationInteractorProvider) {
    this.module = module;
    this.locationInteractorProvider = locationInteractorProvider;
  }

  public static MapInteractorFactory create(LocationModule module,
      Provider<LocationProvider> locationInteractorProvider) {
    return new MapInteractorFactory(module, locationInteractorProvider);
  }

  public static LocationUseCase provideMapInteractor(LocationModule instance,
      LocationProvider locationInteractor) {
    // Its input is the output of LocationInteractorFactory when the two are wired to the same
    // type.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationUseCase(locationInteractor));
  }

  @Override
  public LocationUseCase get() {
    return provideMapInteractor(module, locationInteractorProvider.get());
  }
}
