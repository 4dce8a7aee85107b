package app.di3;

import app.location4.LocationProvider;
import im.a_2;
import location2.PermissionProvider;
import mk.e_2;

/**
 * Supplies the LocationProvider from the PermissionProvider held in the field named source.
 */
public final class LocationFactory implements a_2<LocationProvider> {
  private final AppModule module;

  private final a_2<PermissionProvider> source;

  public LocationFactory(AppModule module, a_2<PermissionProvider> source) {
    this.module = module;
    this.source = source;
  }

  public static LocationFactory create(AppModule module, a_2<PermissionProvider> source) {
    return new LocationFactory(module, source);
  }

  public static LocationProvider provideLocation(AppModule module, PermissionProvider source) {
    // The PermissionProvider is the module method's only input.
    return e_2.d(module.provideLocationProvider(source));
  }

  @Override
  public LocationProvider get() {
    // Each call resolves the permission provider again.
    return provideLocation(module, source.get());
  }
}
