package app.di.factories;

import app.data2.CoachApi;
import javax.inject.Provider;
import coach.CoachUseCase;
import dagger.internal.Preconditions;

/**
 * Despite its class name, this provides a CoachUseCase built by the module's locationSource method
 * from a CoachApi.
 */
public final class LocationSourceFactory implements Provider<CoachUseCase> {
  private final CoachModule module;

  private final Provider<CoachApi> dataProvider;

  public LocationSourceFactory(CoachModule module, Provider<CoachApi> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  public static LocationSourceFactory create(CoachModule module, Provider<CoachApi> dataProvider) {
    return new LocationSourceFactory(module, dataProvider);
  }

  public static CoachUseCase provideLocationSource(CoachModule instance, CoachApi data) {
    return Preconditions.checkNotNullFromProvides(instance.provideCoachUseCase(data));
  }

  @Override
  public CoachUseCase get() {
    // The CoachApi is resolved on every call.
    return provideLocationSource(module, dataProvider.get());
  }
}
