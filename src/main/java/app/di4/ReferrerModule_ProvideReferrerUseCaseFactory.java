/*
 * Supplies a ReferrerUseCase by calling ReferrerModule.provideReferralUseCase with a ReferrerApi
 * and an AnalyticsTracker. get() resolves both stored providers and delegates to the static
 * provideReferrerUseCase. That method throws NullPointerException through
 * Preconditions.checkNotNullFromProvides if the module returns null.
 */
package app.di4;

import app.analytics.AnalyticsTracker;
import app.data2.ReferrerApi;
import app.referral.ReferrerUseCase;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a ReferrerUseCase from the module's provideReferralUseCase, not from
 * provideShareEventTracker, which serves ShareEventTracker.
 */
public final class ReferrerModule_ProvideReferrerUseCaseFactory implements Provider<ReferrerUseCase> {
  private final ReferrerModule module;

  /**
   * The same input type that ReferrerModule_ProvideReferrerApiFactory produces.
   */
  private final Provider<ReferrerApi> referrerApiProvider;

  private final Provider<AnalyticsTracker> configProvider;

  public ReferrerModule_ProvideReferrerUseCaseFactory(ReferrerModule module, Provider<ReferrerApi> referrerApiProvider,
      Provider<AnalyticsTracker> configProvider) {
    // Stores references only; neither provider is read until get().
    this.module = module;
    this.referrerApiProvider = referrerApiProvider;
    this.configProvider = configProvider;
  }

  public static ReferrerModule_ProvideReferrerUseCaseFactory create(ReferrerModule module,
      Provider<ReferrerApi> referrerApiProvider, Provider<AnalyticsTracker> configProvider) {
    return new ReferrerModule_ProvideReferrerUseCaseFactory(module, referrerApiProvider, configProvider);
  }

  /**
   * The AnalyticsTracker is named config here. It goes to the module second, after the
   * ReferrerApi.
   */
  public static ReferrerUseCase provideReferrerUseCase(ReferrerModule module,
      ReferrerApi referrerApi, AnalyticsTracker config) {
    return Preconditions.checkNotNullFromProvides(module.provideReferralUseCase(referrerApi, config));
  }

  @Override
  public ReferrerUseCase get() {
    // Each call builds a new use case from freshly resolved dependencies, and the factory keeps no
    // result.
    return provideReferrerUseCase(module, referrerApiProvider.get(), configProvider.get());
  }
}
