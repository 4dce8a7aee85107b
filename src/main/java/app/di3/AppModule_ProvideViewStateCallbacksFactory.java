/*
 * Builds ViewStateCallbacks by resolving persistent storage and a PermissionProvider and passing
 * them to the module's provideViewStateCallbacks, rejecting a null result. Instances come only
 * from the static provideViewStateCallbacks, since the constructor is private.
 */
package app.di3;

import app.resources2.ViewStateCallbacks;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import location2.PermissionProvider;

/**
 * Supplies the ViewStateCallbacks of AppModule.provideViewStateCallbacks, with storage, permissionManager
 * from their providers; every get() calls the module again (the component scopes it).
 */
public final class AppModule_ProvideViewStateCallbacksFactory implements Provider<ViewStateCallbacks> {
  private final AppModule module;
  /**
   * Provider of the PersistentStorage, passed first.
   */
  private final Provider<PersistentStorage> storageProvider;
  /**
   * Provider of the PermissionProvider, passed second; the field name says permissionManager.
   */
  private final Provider<PermissionProvider> permissionManagerProvider;

  private AppModule_ProvideViewStateCallbacksFactory(AppModule module, Provider<PersistentStorage> storageProvider, Provider<PermissionProvider> permissionManagerProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  public static AppModule_ProvideViewStateCallbacksFactory provideViewStateCallbacks(AppModule module, Provider<PersistentStorage> storageProvider, Provider<PermissionProvider> permissionManagerProvider) {
    return new AppModule_ProvideViewStateCallbacksFactory(module, storageProvider, permissionManagerProvider);
  }

  /**
   * Storage is resolved before the permission provider, and a null from the module throws
   * NullPointerException.
   */
  @Override
  public ViewStateCallbacks get() {
    return Preconditions.checkNotNullFromProvides(module.provideViewStateCallbacks(storageProvider.get(), permissionManagerProvider.get()));
  }
}
