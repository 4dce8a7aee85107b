/*
 * Builds RateApi on each get by resolving PersistentStorage and passing it to
 * RateAppModule.provideRateApi. The result goes through checkNotNullFromProvides, so a null from
 * the module ends in a NullPointerException instead of reaching the caller.
 */
package app.di.factories;

import com.redmadrobot.evnovel.model.storage.PersistentStorage;

import app.data2.RateApi;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Provides RateApi through the module's provideRateApi method, backed by persistent storage.
 */
public final class RateAppModule_ProvideRateApiFactory implements Provider<RateApi> {
  private final RateAppModule module;

  private final Provider<PersistentStorage> persistentStorageProvider;

  public RateAppModule_ProvideRateApiFactory(RateAppModule module,
      Provider<PersistentStorage> persistentStorageProvider) {
    this.module = module;
    this.persistentStorageProvider = persistentStorageProvider;
  }

  public static RateAppModule_ProvideRateApiFactory create(RateAppModule module,
      Provider<PersistentStorage> persistentStorageProvider) {
    return new RateAppModule_ProvideRateApiFactory(module, persistentStorageProvider);
  }

  /**
   * This static entry works on a storage already in hand. It skips the provider, and nothing else
   * differs from get.
   */
  public static RateApi provideRateApi(RateAppModule instance,
      PersistentStorage persistentStorage) {
    return Preconditions.checkNotNullFromProvides(instance.provideRateApi(persistentStorage));
  }

  @Override
  public RateApi get() {
    // The storage is resolved on every call.
    return provideRateApi(module, persistentStorageProvider.get());
  }
}
