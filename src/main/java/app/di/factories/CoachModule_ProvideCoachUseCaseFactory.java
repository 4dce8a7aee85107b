/*
 * Builds a CoachUseCase on each get by resolving the CoachApi provider and passing the result to
 * CoachModule.provideCoachUseCase. A null from the module becomes a NullPointerException through
 * checkNotNullFromProvides. This class caches nothing, so whether the same instance comes back
 * depends on the providers and the module.
 */
package app.di.factories;

import app.data2.CoachApi;
import javax.inject.Provider;
import coach.CoachUseCase;
import dagger.internal.Preconditions;

/**
 * Provides a CoachUseCase built by the module's provideCoachUseCase method from a CoachApi.
 */
public final class CoachModule_ProvideCoachUseCaseFactory implements Provider<CoachUseCase> {
  private final CoachModule module;

  private final Provider<CoachApi> dataProvider;

  public CoachModule_ProvideCoachUseCaseFactory(CoachModule module, Provider<CoachApi> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  public static CoachModule_ProvideCoachUseCaseFactory create(CoachModule module, Provider<CoachApi> dataProvider) {
    return new CoachModule_ProvideCoachUseCaseFactory(module, dataProvider);
  }

  /**
   * This is static, so the provision can run on a CoachApi already in hand.
   */
  public static CoachUseCase provideCoachUseCase(CoachModule instance, CoachApi data) {
    return Preconditions.checkNotNullFromProvides(instance.provideCoachUseCase(data));
  }

  @Override
  public CoachUseCase get() {
    // The CoachApi is resolved on every call.
    return provideCoachUseCase(module, dataProvider.get());
  }
}
