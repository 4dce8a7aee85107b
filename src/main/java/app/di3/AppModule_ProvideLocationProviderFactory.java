/*
 * Builds a LocationProvider by resolving a PermissionProvider on each get and passing it to the
 * module's provideLocationProvider. Both create and the public constructor only store the two
 * references.
 */
package app.di3;

import app.location4.LocationProvider;
import javax.inject.Provider;
import location2.PermissionProvider;
import dagger.internal.Preconditions;

/**
 * Supplies the LocationProvider from the PermissionProvider held in the field named source.
 */
public final class AppModule_ProvideLocationProviderFactory implements Provider<LocationProvider> {
  private final AppModule module;

  private final Provider<PermissionProvider> source;

  public AppModule_ProvideLocationProviderFactory(AppModule module, Provider<PermissionProvider> source) {
    this.module = module;
    this.source = source;
  }

  /**
   * Nothing is resolved here; the permission provider is first called in get.
   */
  public static AppModule_ProvideLocationProviderFactory create(AppModule module, Provider<PermissionProvider> source) {
    return new AppModule_ProvideLocationProviderFactory(module, source);
  }

  /**
   * Throws NullPointerException when the module returns null.
   */
  public static LocationProvider provideLocationProvider(AppModule module, PermissionProvider source) {
    // The PermissionProvider is the module method's only input.
    return Preconditions.checkNotNullFromProvides(module.provideLocationProvider(source));
  }

  @Override
  public LocationProvider get() {
    // Each call resolves the permission provider again.
    return provideLocationProvider(module, source.get());
  }
}
