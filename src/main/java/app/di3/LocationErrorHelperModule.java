package app.di3;

import app.rx2.LocationErrorHelper;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import location2.PermissionProvider;

/**
 * Supplies the LocationErrorHelper of AppModule.providePermissionPresenter, with permissionManager
 * from their providers; every get() calls the module again (the component scopes it).
 */
public final class LocationErrorHelperModule implements Provider<LocationErrorHelper> {
  private final AppModule module;
  private final Provider<PermissionProvider> permissionManagerProvider;

  private LocationErrorHelperModule(AppModule module, Provider<PermissionProvider> permissionManagerProvider) {
    this.module = module;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  public static LocationErrorHelperModule provideLocationErrorHelper(AppModule module, Provider<PermissionProvider> permissionManagerProvider) {
    return new LocationErrorHelperModule(module, permissionManagerProvider);
  }

  @Override
  public LocationErrorHelper get() {
    return Preconditions.checkNotNullFromProvides(module.providePermissionPresenter(permissionManagerProvider.get()));
  }
}
