package app.di3;

import account.FeatureFlags;
import com.redmadrobot.plazius.model.analytics.CrashReporter;
import com.redmadrobot.plazius.model.bitmap_converter.MapIconsBitmapConverter;
import im.a_2;
import mk.e_2;

/**
 * Supplies the MapIconsBitmapConverter from FeatureFlags and the CrashReporter.
 */
public final class MapIconsConverterFactory implements a_2<MapIconsBitmapConverter> {
  private final AppModule module;

  private final a_2<FeatureFlags> source;

  private final a_2<CrashReporter> reporter;

  public MapIconsConverterFactory(AppModule module, a_2<FeatureFlags> source,
      a_2<CrashReporter> reporter) {
    this.module = module;
    this.source = source;
    this.reporter = reporter;
  }

  public static MapIconsConverterFactory create(AppModule module, a_2<FeatureFlags> source,
      a_2<CrashReporter> reporter) {
    return new MapIconsConverterFactory(module, source, reporter);
  }

  public static MapIconsBitmapConverter provideMapIconsBitmapConverter(AppModule module,
      FeatureFlags source, CrashReporter reporter) {
    // FeatureFlags first, then the crash reporter, matching module.provideMapIconsBitmapConverter.
    return e_2.d(module.provideMapIconsBitmapConverter(source, reporter));
  }

  @Override
  public MapIconsBitmapConverter get() {
    // Each call resolves both providers again. MapDataFactory calls this provider each time it
    // builds a repository.
    return provideMapIconsBitmapConverter(module, source.get(), reporter.get());
  }
}
