/*
 * Turns the app.data2 LocationProvider into a LocationUseCase. get resolves the provider
 * dependency and passes it to LocationModule.provideLocationUseCase, which must not return null.
 * The factory holds only the module and one Provider and keeps no instance between calls. A new or
 * a shared use case therefore comes back exactly as the module and the provider decide.
 */
package app.di.factories;

import app.data2.LocationProvider;
import app.location.LocationUseCase;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Provides a LocationUseCase by wrapping the app.data2 LocationProvider through the module's
 * provideLocationUseCase method.
 */
public final class LocationModule_ProvideLocationUseCaseFactory implements Provider<LocationUseCase> {
  private final LocationModule module;

  private final Provider<LocationProvider> locationInteractorProvider;

  public LocationModule_ProvideLocationUseCaseFactory(LocationModule module,
      Provider<LocationProvider> locationInteractorProvider) {
    this.module = module;
    this.locationInteractorProvider = locationInteractorProvider;
  }

  public static LocationModule_ProvideLocationUseCaseFactory create(LocationModule module,
      Provider<LocationProvider> locationInteractorProvider) {
    return new LocationModule_ProvideLocationUseCaseFactory(module, locationInteractorProvider);
  }

  public static LocationUseCase provideLocationUseCase(LocationModule instance,
      LocationProvider locationInteractor) {
    // Its input is the output of LocationModule_ProvideLocationProviderFactory when the two are
    // wired to the same type.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationUseCase(locationInteractor));
  }

  @Override
  public LocationUseCase get() {
    // If resolving the LocationProvider throws, the error propagates before the module runs.
    return provideLocationUseCase(module, locationInteractorProvider.get());
  }
}
