/*
 * Builds a LocationErrorHelper by resolving a PermissionProvider and passing it to the module's
 * provideLocationErrorHelper, rejecting a null result. The static provideLocationErrorHelper
 * returns this factory and is the only way to create one, because the constructor is private.
 */
package app.di3;

import app.rx2.LocationErrorHelper;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import location2.PermissionProvider;

/**
 * Supplies the LocationErrorHelper of AppModule.provideLocationErrorHelper, with permissionManager
 * from their providers; every get() calls the module again (the component scopes it).
 */
public final class AppModule_ProvideLocationErrorHelperFactory implements Provider<LocationErrorHelper> {
  private final AppModule module;
  /**
   * Provider of the PermissionProvider, called once per get.
   */
  private final Provider<PermissionProvider> permissionManagerProvider;

  private AppModule_ProvideLocationErrorHelperFactory(AppModule module, Provider<PermissionProvider> permissionManagerProvider) {
    this.module = module;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  public static AppModule_ProvideLocationErrorHelperFactory provideLocationErrorHelper(AppModule module, Provider<PermissionProvider> permissionManagerProvider) {
    return new AppModule_ProvideLocationErrorHelperFactory(module, permissionManagerProvider);
  }

  @Override
  public LocationErrorHelper get() {
    return Preconditions.checkNotNullFromProvides(module.provideLocationErrorHelper(permissionManagerProvider.get()));
  }
}
