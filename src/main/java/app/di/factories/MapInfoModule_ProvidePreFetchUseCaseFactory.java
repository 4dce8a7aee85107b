/*
 * Supplies PreFetchUseCase, made by MapInfoModule.providePreFetchUseCase from MapPlacesApi and a
 * CrashReporter. get resolves the MapPlacesApi provider before the CrashReporter provider, the
 * order the module method takes them in, and passes both on. checkNotNullFromProvides throws a
 * NullPointerException if the module returns null. The factory keeps only the module and the two
 * providers, so any sharing of the use case comes from how those are scoped.
 */
package app.di.factories;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import milalia.usecase.PreFetchUseCase;
import app.data2.MapPlacesApi;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Provides PreFetchUseCase through the module's providePreFetchUseCase method, using MapPlacesApi
 * and a crash reporter.
 */
public final class MapInfoModule_ProvidePreFetchUseCaseFactory implements Provider<PreFetchUseCase> {
  private final MapInfoModule module;

  private final Provider<MapPlacesApi> cityRepositoryProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  /**
   * The constructor stores both providers unresolved.
   */
  public MapInfoModule_ProvidePreFetchUseCaseFactory(MapInfoModule module,
      Provider<MapPlacesApi> cityRepositoryProvider,
      Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.cityRepositoryProvider = cityRepositoryProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  public static MapInfoModule_ProvidePreFetchUseCaseFactory create(MapInfoModule module,
      Provider<MapPlacesApi> cityRepositoryProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new MapInfoModule_ProvidePreFetchUseCaseFactory(module, cityRepositoryProvider, crashReporterProvider);
  }

  public static PreFetchUseCase providePreFetchUseCase(MapInfoModule instance,
      MapPlacesApi cityRepository, CrashReporter crashReporter) {
    return Preconditions.checkNotNullFromProvides(instance.providePreFetchUseCase(cityRepository, crashReporter));
  }

  @Override
  public PreFetchUseCase get() {
    // Both dependencies are resolved on each call.
    return providePreFetchUseCase(module, cityRepositoryProvider.get(), crashReporterProvider.get());
  }
}
