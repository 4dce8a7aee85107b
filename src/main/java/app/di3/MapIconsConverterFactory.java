/*
 * Supplies a MapIconsBitmapConverter built by AppModule.provideMapIconsBitmapConverter from a
 * FeatureFlags value and a CrashReporter, both taken from providers. Construction only stores
 * references. get resolves the two providers in order and then calls the module, and no converter
 * is kept between calls.
 */
package app.di3;

import account.FeatureFlags;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.plazius.model.bitmap_converter.MapIconsBitmapConverter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class MapIconsConverterFactory implements Provider<MapIconsBitmapConverter> {
  private final AppModule module;

  /**
   * The FeatureFlags provider is kept under the name source and is passed as the first module
   * argument.
   */
  private final Provider<FeatureFlags> source;

  private final Provider<CrashReporter> reporter;

  public MapIconsConverterFactory(AppModule module, Provider<FeatureFlags> source,
      Provider<CrashReporter> reporter) {
    this.module = module;
    this.source = source;
    this.reporter = reporter;
  }

  public static MapIconsConverterFactory create(AppModule module, Provider<FeatureFlags> source,
      Provider<CrashReporter> reporter) {
    return new MapIconsConverterFactory(module, source, reporter);
  }

  public static MapIconsBitmapConverter provideMapIconsBitmapConverter(AppModule module,
      FeatureFlags source, CrashReporter reporter) {
    // A null converter from the module is rejected with NullPointerException by
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(module.provideMapIconsBitmapConverter(source, reporter));
  }

  @Override
  public MapIconsBitmapConverter get() {
    // Each call resolves both providers again. AppModule_ProvideMapIconsRepositoryFactory calls
    // this provider each time it builds a repository.
    return provideMapIconsBitmapConverter(module, source.get(), reporter.get());
  }
}
