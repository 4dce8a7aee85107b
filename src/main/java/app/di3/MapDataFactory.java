package app.di3;

import app.maps.MapIconsRepository;
import com.redmadrobot.plazius.model.analytics.CrashReporter;
import com.redmadrobot.plazius.model.bitmap_converter.MapIconsBitmapConverter;
import com.redmadrobot.plazius.model.storage.PersistentStorage;
import im.a_2;
import mk.e_2;

/**
 * Supplies the MapIconsRepository, despite the class name, through module.provideBitmapCache.
 */
public final class MapDataFactory implements a_2<MapIconsRepository> {
  private final AppModule module;

  private final a_2<PersistentStorage> storage;

  private final a_2<MapIconsBitmapConverter> converter;

  private final a_2<CrashReporter> reporter;

  public MapDataFactory(AppModule module, a_2<PersistentStorage> storage,
      a_2<MapIconsBitmapConverter> converter, a_2<CrashReporter> reporter) {
    this.module = module;
    this.storage = storage;
    this.converter = converter;
    this.reporter = reporter;
  }

  public static MapDataFactory create(AppModule module, a_2<PersistentStorage> storage,
      a_2<MapIconsBitmapConverter> converter, a_2<CrashReporter> reporter) {
    return new MapDataFactory(module, storage, converter, reporter);
  }

  public static MapIconsRepository provideMapData(AppModule module, PersistentStorage storage,
      MapIconsBitmapConverter converter, CrashReporter reporter) {
    // Storage, then bitmap converter, then crash reporter, matching module.provideBitmapCache. The
    // converter itself also needs a crash reporter.
    return e_2.d(module.provideBitmapCache(storage, converter, reporter));
  }

  @Override
  public MapIconsRepository get() {
    // Each call resolves all three providers again. The crash reporter provider may therefore be
    // asked twice per repository: once here and once inside the converter.
    return provideMapData(module, storage.get(), converter.get(), reporter.get());
  }
}
