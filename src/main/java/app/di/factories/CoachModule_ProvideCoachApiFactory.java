/*
 * Supplies CoachApi on demand. Each get pulls a PersistentStorage and a PermissionProvider from
 * their providers and hands both to CoachModule.provideCoachRepository. The static create and
 * provideCoachApi let wiring code build the factory, or run the provision with objects already
 * resolved, without touching any provider. Only get resolves the providers, and nothing is kept
 * between calls, so any sharing of the CoachApi comes from how the providers and the module are
 * scoped.
 */
package app.di.factories;

import com.redmadrobot.evnovel.model.storage.PersistentStorage;

import app.data2.CoachApi;
import javax.inject.Provider;
import location2.PermissionProvider;
import dagger.internal.Preconditions;

/**
 * Provides a CoachApi through the module's provideCoachRepository method, using persistent storage
 * and a PermissionProvider.
 */
public final class CoachModule_ProvideCoachApiFactory implements Provider<CoachApi> {
  private final CoachModule module;

  private final Provider<PersistentStorage> persistentStorageProvider;

  private final Provider<PermissionProvider> settingsProvider;

  public CoachModule_ProvideCoachApiFactory(CoachModule module,
      Provider<PersistentStorage> persistentStorageProvider,
      Provider<PermissionProvider> settingsProvider) {
    this.module = module;
    this.persistentStorageProvider = persistentStorageProvider;
    this.settingsProvider = settingsProvider;
  }

  public static CoachModule_ProvideCoachApiFactory create(CoachModule module,
      Provider<PersistentStorage> persistentStorageProvider,
      Provider<PermissionProvider> settingsProvider) {
    return new CoachModule_ProvideCoachApiFactory(module, persistentStorageProvider, settingsProvider);
  }

  public static CoachApi provideCoachApi(CoachModule instance,
      PersistentStorage persistentStorage, PermissionProvider settings) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // neither this method nor get ever hands out null.
    return Preconditions.checkNotNullFromProvides(instance.provideCoachRepository(persistentStorage, settings));
  }

  @Override
  public CoachApi get() {
    // The storage provider is resolved before the PermissionProvider, matching the parameter
    // order.
    return provideCoachApi(module, persistentStorageProvider.get(), settingsProvider.get());
  }
}
