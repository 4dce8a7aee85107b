package app.di.factories;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import milalia.usecase.PreFetchUseCase;
import app.data2.MapPlacesApi;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Despite its class name, this provides PreFetchUseCase through the module's analyticsTracker
 * method, using MapPlacesApi and a crash reporter.
 */
public final class AnalyticsTrackerFactory implements Provider<PreFetchUseCase> {
  private final MapInfoModule module;

  private final Provider<MapPlacesApi> cityRepositoryProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  public AnalyticsTrackerFactory(MapInfoModule module,
      Provider<MapPlacesApi> cityRepositoryProvider,
      Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.cityRepositoryProvider = cityRepositoryProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  public static AnalyticsTrackerFactory create(MapInfoModule module,
      Provider<MapPlacesApi> cityRepositoryProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new AnalyticsTrackerFactory(module, cityRepositoryProvider, crashReporterProvider);
  }

  public static PreFetchUseCase provideAnalyticsTracker(MapInfoModule instance,
      MapPlacesApi cityRepository, CrashReporter crashReporter) {
    return Preconditions.checkNotNullFromProvides(instance.provideMapInfoUseCase(cityRepository, crashReporter));
  }

  @Override
  public PreFetchUseCase get() {
    // Both dependencies are resolved on each call.
    return provideAnalyticsTracker(module, cityRepositoryProvider.get(), crashReporterProvider.get());
  }
}
