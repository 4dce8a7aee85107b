/*
 * Builds a LocationFetcher from a LocationUseCase. get resolves navigatorProvider and passes the
 * result to MapInfoModule.provideLocationFetcher, and checkNotNullFromProvides turns a null result
 * into a NullPointerException. Nothing is cached here, so each get yields whatever the module
 * returns for that call.
 */
package app.di.factories;

import app.location.LocationFetcher;
import app.location.LocationUseCase;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Provides a LocationFetcher by wrapping a LocationUseCase through the module's
 * provideLocationFetcher method.
 */
public final class MapInfoModule_ProvideLocationFetcherFactory implements Provider<LocationFetcher> {
  private final MapInfoModule module;

  private final Provider<LocationUseCase> navigatorProvider;

  /**
   * The constructor only stores the provider. The LocationUseCase is not resolved until get.
   */
  public MapInfoModule_ProvideLocationFetcherFactory(MapInfoModule module,
      Provider<LocationUseCase> navigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
  }

  public static MapInfoModule_ProvideLocationFetcherFactory create(MapInfoModule module,
      Provider<LocationUseCase> navigatorProvider) {
    return new MapInfoModule_ProvideLocationFetcherFactory(module, navigatorProvider);
  }

  public static LocationFetcher provideLocationFetcher(MapInfoModule instance,
      LocationUseCase navigator) {
    // The name of the navigator parameter does not match its type, LocationUseCase.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationFetcher(navigator));
  }

  @Override
  public LocationFetcher get() {
    return provideLocationFetcher(module, navigatorProvider.get());
  }
}
