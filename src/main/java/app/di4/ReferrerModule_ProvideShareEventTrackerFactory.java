/*
 * Supplies a ShareEventTracker through ReferrerModule.provideShareEventTracker. It takes the same
 * two inputs as the referrer use case factory, a ReferrerApi and an AnalyticsTracker. get()
 * resolves both and passes them to the static provideShareEventTracker, whose null check throws
 * NullPointerException if the module returns null.
 */
package app.di4;

import app.analytics.AnalyticsTracker;
import app.data2.ReferrerApi;
import app.referral.ShareEventTracker;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies the ShareEventTracker that the module's provideShareEventTracker builds from a
 * ReferrerApi and an AnalyticsTracker.
 */
public final class ReferrerModule_ProvideShareEventTrackerFactory implements Provider<ShareEventTracker> {
  /**
   * The module instance used by every get().
   */
  private final ReferrerModule module;

  private final Provider<ReferrerApi> referrerApiProvider;

  private final Provider<AnalyticsTracker> configProvider;

  public ReferrerModule_ProvideShareEventTrackerFactory(ReferrerModule module, Provider<ReferrerApi> referrerApiProvider,
      Provider<AnalyticsTracker> configProvider) {
    // Stores references; the providers stay unread until get().
    this.module = module;
    this.referrerApiProvider = referrerApiProvider;
    this.configProvider = configProvider;
  }

  public static ReferrerModule_ProvideShareEventTrackerFactory create(ReferrerModule module,
      Provider<ReferrerApi> referrerApiProvider, Provider<AnalyticsTracker> configProvider) {
    return new ReferrerModule_ProvideShareEventTrackerFactory(module, referrerApiProvider, configProvider);
  }

  /**
   * The AnalyticsTracker argument is named config here. It is passed to the module in second
   * position, after the ReferrerApi.
   */
  public static ShareEventTracker provideShareEventTracker(ReferrerModule module,
      ReferrerApi referrerApi, AnalyticsTracker config) {
    return Preconditions.checkNotNullFromProvides(module.provideShareEventTracker(referrerApi, config));
  }

  @Override
  public ShareEventTracker get() {
    // No tracker is cached; every call goes through the module again.
    return provideShareEventTracker(module, referrerApiProvider.get(), configProvider.get());
  }
}
