package app.di4;

import app.analytics.AnalyticsTracker;
import app.data2.ReferrerApi;
import app.referral.ReferrerUseCase;
import im.a_2;
import mk.e_2;

/**
 * Supplies a ReferrerUseCase from the module's provideReferralUseCase, not from
 * provideReferrerUseCase, which serves ShareEventTracker.
 */
public final class ConfigObjectFactory implements a_2<ReferrerUseCase> {
  private final ReferrerModule module;

  private final a_2<ReferrerApi> referrerApiProvider;

  private final a_2<AnalyticsTracker> configProvider;

  public ConfigObjectFactory(ReferrerModule module, a_2<ReferrerApi> referrerApiProvider,
      a_2<AnalyticsTracker> configProvider) {
    this.module = module;
    this.referrerApiProvider = referrerApiProvider;
    this.configProvider = configProvider;
  }

  public static ConfigObjectFactory create(ReferrerModule module,
      a_2<ReferrerApi> referrerApiProvider, a_2<AnalyticsTracker> configProvider) {
    return new ConfigObjectFactory(module, referrerApiProvider, configProvider);
  }

  /**
   * The AnalyticsTracker is named config here. It goes to the module second, after the
   * ReferrerApi.
   */
  public static ReferrerUseCase provideConfigObject(ReferrerModule module,
      ReferrerApi referrerApi, AnalyticsTracker config) {
    return e_2.d(module.provideReferralUseCase(referrerApi, config));
  }

  @Override
  public ReferrerUseCase get() {
    return provideConfigObject(module, referrerApiProvider.get(), configProvider.get());
  }
}
