/*
 * Builds a MapIconsRepository from persistent storage, a MapIconsBitmapConverter and a
 * CrashReporter, each pulled from its own provider. The module method it calls is named
 * provideBitmapCache, but its result is returned as MapIconsRepository. get resolves the
 * providers, and the static provideMapIconsRepository does the module call and the null check.
 */
package app.di3;

import app.maps.MapIconsRepository;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.plazius.model.bitmap_converter.MapIconsBitmapConverter;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies the MapIconsRepository through module.provideBitmapCache.
 */
public final class AppModule_ProvideMapIconsRepositoryFactory implements Provider<MapIconsRepository> {
  private final AppModule module;

  /**
   * Provider of the PersistentStorage, passed first.
   */
  private final Provider<PersistentStorage> storage;

  /**
   * Provider of the MapIconsBitmapConverter, passed second.
   */
  private final Provider<MapIconsBitmapConverter> converter;

  /**
   * Provider of the CrashReporter, passed third.
   */
  private final Provider<CrashReporter> reporter;

  public AppModule_ProvideMapIconsRepositoryFactory(AppModule module, Provider<PersistentStorage> storage,
      Provider<MapIconsBitmapConverter> converter, Provider<CrashReporter> reporter) {
    this.module = module;
    this.storage = storage;
    this.converter = converter;
    this.reporter = reporter;
  }

  public static AppModule_ProvideMapIconsRepositoryFactory create(AppModule module, Provider<PersistentStorage> storage,
      Provider<MapIconsBitmapConverter> converter, Provider<CrashReporter> reporter) {
    return new AppModule_ProvideMapIconsRepositoryFactory(module, storage, converter, reporter);
  }

  /**
   * Throws NullPointerException if provideBitmapCache returns null.
   */
  public static MapIconsRepository provideMapIconsRepository(AppModule module, PersistentStorage storage,
      MapIconsBitmapConverter converter, CrashReporter reporter) {
    // Storage, then bitmap converter, then crash reporter, matching module.provideBitmapCache. The
    // converter itself also needs a crash reporter.
    return Preconditions.checkNotNullFromProvides(module.provideBitmapCache(storage, converter, reporter));
  }

  @Override
  public MapIconsRepository get() {
    // Each call resolves all three providers again. The crash reporter provider may therefore be
    // asked twice per repository: once here and once inside the converter.
    return provideMapIconsRepository(module, storage.get(), converter.get(), reporter.get());
  }
}
