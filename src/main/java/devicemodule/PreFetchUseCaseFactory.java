package devicemodule;

import app.data2.MapPlacesApi;
import app.di.factories.MapInfoModule;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import milalia.usecase.PreFetchUseCase;

/**
 * Supplies the PreFetchUseCase of MapInfoModule.providePreFetchUseCase, with mapInfoRepository,
 * crashReporter from their providers.
 */
public final class PreFetchUseCaseFactory implements Provider<PreFetchUseCase> {
  private final MapInfoModule module;
  private final Provider<MapPlacesApi> mapInfoRepositoryProvider;
  private final Provider<CrashReporter> crashReporterProvider;

  public PreFetchUseCaseFactory(MapInfoModule module, Provider<MapPlacesApi> mapInfoRepositoryProvider, Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.mapInfoRepositoryProvider = mapInfoRepositoryProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  public static PreFetchUseCaseFactory create(MapInfoModule module, Provider<MapPlacesApi> mapInfoRepositoryProvider, Provider<CrashReporter> crashReporterProvider) {
    return new PreFetchUseCaseFactory(module, mapInfoRepositoryProvider, crashReporterProvider);
  }

  public static PreFetchUseCase providePreFetchUseCase(MapInfoModule instance, MapPlacesApi mapInfoRepository, CrashReporter crashReporter) {
    return Preconditions.checkNotNullFromProvides(instance.providePreFetchUseCase(mapInfoRepository, crashReporter));
  }

  @Override
  public PreFetchUseCase get() {
    return providePreFetchUseCase(module, mapInfoRepositoryProvider.get(), crashReporterProvider.get());
  }
}
