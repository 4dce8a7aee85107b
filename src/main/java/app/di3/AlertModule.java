package app.di3;

import app.resources2.ViewStateCallbacks;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import location2.PermissionProvider;

/**
 * Supplies the ViewStateCallbacks of AppModule.provideLocalStorage, with storage, permissionManager
 * from their providers; every get() calls the module again (the component scopes it).
 */
public final class AlertModule implements Provider<ViewStateCallbacks> {
  private final AppModule module;
  private final Provider<PersistentStorage> storageProvider;
  private final Provider<PermissionProvider> permissionManagerProvider;

  private AlertModule(AppModule module, Provider<PersistentStorage> storageProvider, Provider<PermissionProvider> permissionManagerProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  public static AlertModule provideAlertManager(AppModule module, Provider<PersistentStorage> storageProvider, Provider<PermissionProvider> permissionManagerProvider) {
    return new AlertModule(module, storageProvider, permissionManagerProvider);
  }

  @Override
  public ViewStateCallbacks get() {
    return Preconditions.checkNotNullFromProvides(module.provideLocalStorage(storageProvider.get(), permissionManagerProvider.get()));
  }
}
