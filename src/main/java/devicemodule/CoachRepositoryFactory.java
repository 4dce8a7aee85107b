package devicemodule;

import app.data2.CoachApi;
import app.di.factories.CoachModule;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import location2.PermissionProvider;

/**
 * Supplies the CoachApi of CoachModule.provideCoachRepository, with persistentStorage,
 * permissionManager from their providers.
 */
public final class CoachRepositoryFactory implements Provider<CoachApi> {
  private final CoachModule module;
  private final Provider<PersistentStorage> persistentStorageProvider;
  private final Provider<PermissionProvider> permissionManagerProvider;

  public CoachRepositoryFactory(CoachModule module, Provider<PersistentStorage> persistentStorageProvider, Provider<PermissionProvider> permissionManagerProvider) {
    this.module = module;
    this.persistentStorageProvider = persistentStorageProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  public static CoachRepositoryFactory create(CoachModule module, Provider<PersistentStorage> persistentStorageProvider, Provider<PermissionProvider> permissionManagerProvider) {
    return new CoachRepositoryFactory(module, persistentStorageProvider, permissionManagerProvider);
  }

  public static CoachApi provideCoachRepository(CoachModule instance, PersistentStorage persistentStorage, PermissionProvider permissionManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideCoachRepository(persistentStorage, permissionManager));
  }

  @Override
  public CoachApi get() {
    return provideCoachRepository(module, persistentStorageProvider.get(), permissionManagerProvider.get());
  }
}
