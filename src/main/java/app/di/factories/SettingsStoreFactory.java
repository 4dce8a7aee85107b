package app.di.factories;

import com.redmadrobot.evnovel.model.storage.PersistentStorage;

import app.data2.RateApi;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Provides RateApi through the module's settingsStore method, backed by persistent storage.
 */
public final class SettingsStoreFactory implements Provider<RateApi> {
  private final RateAppModule module;

  private final Provider<PersistentStorage> persistentStorageProvider;

  public SettingsStoreFactory(RateAppModule module,
      Provider<PersistentStorage> persistentStorageProvider) {
    this.module = module;
    this.persistentStorageProvider = persistentStorageProvider;
  }

  public static SettingsStoreFactory create(RateAppModule module,
      Provider<PersistentStorage> persistentStorageProvider) {
    return new SettingsStoreFactory(module, persistentStorageProvider);
  }

  public static RateApi provideSettingsStore(RateAppModule instance,
      PersistentStorage persistentStorage) {
    return Preconditions.checkNotNullFromProvides(instance.provideStorageRepository(persistentStorage));
  }

  @Override
  public RateApi get() {
    // The storage is resolved on every call.
    return provideSettingsStore(module, persistentStorageProvider.get());
  }
}
