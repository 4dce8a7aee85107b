package app.di4;

import app.analytics.AnalyticsTracker;
import app.data2.ReferrerApi;
import app.referral.ShareEventTracker;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies the ShareEventTracker that the module's provideReferrerUseCase builds from a
 * ReferrerApi and an AnalyticsTracker.
 */
public final class RankedObjectFactory implements Provider<ShareEventTracker> {
  private final ReferrerModule module;

  private final Provider<ReferrerApi> referrerApiProvider;

  private final Provider<AnalyticsTracker> configProvider;

  public RankedObjectFactory(ReferrerModule module, Provider<ReferrerApi> referrerApiProvider,
      Provider<AnalyticsTracker> configProvider) {
    this.module = module;
    this.referrerApiProvider = referrerApiProvider;
    this.configProvider = configProvider;
  }

  public static RankedObjectFactory create(ReferrerModule module,
      Provider<ReferrerApi> referrerApiProvider, Provider<AnalyticsTracker> configProvider) {
    return new RankedObjectFactory(module, referrerApiProvider, configProvider);
  }

  /**
   * The AnalyticsTracker argument is named config here. It is passed to the module in second
   * position, after the ReferrerApi.
   */
  public static ShareEventTracker provideRankedObject(ReferrerModule module,
      ReferrerApi referrerApi, AnalyticsTracker config) {
    return Preconditions.checkNotNullFromProvides(module.provideReferrerUseCase(referrerApi, config));
  }

  @Override
  public ShareEventTracker get() {
    return provideRankedObject(module, referrerApiProvider.get(), configProvider.get());
  }
}
