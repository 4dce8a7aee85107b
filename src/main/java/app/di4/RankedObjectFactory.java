package app.di4;

import app.analytics.AnalyticsTracker;
import app.data2.ReferrerApi;
import app.referral.ShareEventTracker;
import im.a_2;
import mk.e_2;

/**
 * Supplies the ShareEventTracker that the module's provideReferrerUseCase builds from a
 * ReferrerApi and an AnalyticsTracker.
 */
public final class RankedObjectFactory implements a_2<ShareEventTracker> {
  private final ReferrerModule module;

  private final a_2<ReferrerApi> referrerApiProvider;

  private final a_2<AnalyticsTracker> configProvider;

  public RankedObjectFactory(ReferrerModule module, a_2<ReferrerApi> referrerApiProvider,
      a_2<AnalyticsTracker> configProvider) {
    this.module = module;
    this.referrerApiProvider = referrerApiProvider;
    this.configProvider = configProvider;
  }

  public static RankedObjectFactory create(ReferrerModule module,
      a_2<ReferrerApi> referrerApiProvider, a_2<AnalyticsTracker> configProvider) {
    return new RankedObjectFactory(module, referrerApiProvider, configProvider);
  }

  /**
   * The AnalyticsTracker argument is named config here. It is passed to the module in second
   * position, after the ReferrerApi.
   */
  public static ShareEventTracker provideRankedObject(ReferrerModule module,
      ReferrerApi referrerApi, AnalyticsTracker config) {
    return e_2.d(module.provideReferrerUseCase(referrerApi, config));
  }

  @Override
  public ShareEventTracker get() {
    return provideRankedObject(module, referrerApiProvider.get(), configProvider.get());
  }
}
