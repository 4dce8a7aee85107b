package app.di.factories;

import app.location.LocationFetcher;
import app.location.LocationUseCase;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Provides a LocationFetcher by wrapping a LocationUseCase through the module's screenRouter
 * method.
 */
public final class ScreenRouterFactory implements Provider<LocationFetcher> {
  private final MapInfoModule module;

  private final Provider<LocationUseCase> navigatorProvider;

  public ScreenRouterFactory(MapInfoModule module,
      Provider<LocationUseCase> navigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
  }

  public static ScreenRouterFactory create(MapInfoModule module,
      Provider<LocationUseCase> navigatorProvider) {
    return new ScreenRouterFactory(module, navigatorProvider);
  }

  public static LocationFetcher provideScreenRouter(MapInfoModule instance,
      LocationUseCase navigator) {
    // The name of the navigator parameter does not match its type, LocationUseCase.
    return Preconditions.checkNotNullFromProvides(instance.providePlacesLocationUseCase(navigator));
  }

  @Override
  public LocationFetcher get() {
    return provideScreenRouter(module, navigatorProvider.get());
  }
}
