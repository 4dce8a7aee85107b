package app.di3;

import app.location4.LocationProvider;
import javax.inject.Provider;
import location2.PermissionProvider;
import dagger.internal.Preconditions;

/**
 * Supplies the LocationProvider from the PermissionProvider held in the field named source.
 */
public final class LocationFactory implements Provider<LocationProvider> {
  private final AppModule module;

  private final Provider<PermissionProvider> source;

  public LocationFactory(AppModule module, Provider<PermissionProvider> source) {
    this.module = module;
    this.source = source;
  }

  public static LocationFactory create(AppModule module, Provider<PermissionProvider> source) {
    return new LocationFactory(module, source);
  }

  public static LocationProvider provideLocation(AppModule module, PermissionProvider source) {
    // The PermissionProvider is the module method's only input.
    return Preconditions.checkNotNullFromProvides(module.provideLocationProvider(source));
  }

  @Override
  public LocationProvider get() {
    // Each call resolves the permission provider again.
    return provideLocation(module, source.get());
  }
}
