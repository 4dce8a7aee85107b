/*
 * Builds a MainFeedUseCase by calling PlaceModule2.provideMainFeedUseCase with seven dependencies,
 * in this order: AddressResolver, MarketingCampaignApi, OrganizationWalletApi, AddressApi,
 * CoachUseCase, LocationUseCase and AnalyticsTracker. The constructor and create() store one
 * provider per dependency. get() resolves all seven and calls the module, and the static
 * provideMainFeedUseCase makes the same call with values supplied by the caller. A null module
 * result triggers NullPointerException on both paths, and nothing is kept between calls.
 */
package app.di4;

import app.analytics.AnalyticsTracker;
import app.domain.AddressApi;
import app.data2.MarketingCampaignApi;
import app.data2.OrganizationWalletApi;
import app.location.LocationUseCase;
import app.location4.AddressResolver;
import coach.CoachUseCase;
import feed.MainFeedUseCase;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Builds a MainFeedUseCase through PlaceModule2.provideMainFeedUseCase. Field names do not match
 * the types they hold (cacheProvider holds a MarketingCampaignApi). The wiring depends only on
 * types and position, so go by the types.
 */
public final class PlaceModule2_ProvideMainFeedUseCaseFactory implements Provider {
  /**
   * PlaceModule2 instance invoked on every get(); it is final and never replaced after
   * construction.
   */
  private final PlaceModule2 module;

  /**
   * Supplies the AddressResolver, the first module argument.
   */
  private final Provider<AddressResolver> apiProvider;

  private final Provider<MarketingCampaignApi> cacheProvider;

  /**
   * Supplies the OrganizationWalletApi, the third argument.
   */
  private final Provider<OrganizationWalletApi> userProvider;

  /**
   * Supplies the AddressApi, the fourth argument.
   */
  private final Provider<AddressApi> priceProvider;

  /**
   * Supplies the CoachUseCase, the fifth argument.
   */
  private final Provider<CoachUseCase> localeProvider;

  /**
   * Supplies the LocationUseCase, the sixth argument.
   */
  private final Provider<LocationUseCase> analyticsProvider;

  /**
   * Supplies the AnalyticsTracker, the seventh and last argument.
   */
  private final Provider<AnalyticsTracker> configProvider;

  /**
   * All seven provider types are distinct, so a constructor call with two providers transposed
   * fails to compile instead of miswiring silently.
   */
  public PlaceModule2_ProvideMainFeedUseCaseFactory(
      PlaceModule2 module,
      Provider<AddressResolver> apiProvider,
      Provider<MarketingCampaignApi> cacheProvider,
      Provider<OrganizationWalletApi> userProvider,
      Provider<AddressApi> priceProvider,
      Provider<CoachUseCase> localeProvider,
      Provider<LocationUseCase> analyticsProvider,
      Provider<AnalyticsTracker> configProvider) {
    // Assignments are one to one; each field keeps the exact provider passed in.
    this.module = module;
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
    this.userProvider = userProvider;
    this.priceProvider = priceProvider;
    this.localeProvider = localeProvider;
    this.analyticsProvider = analyticsProvider;
    this.configProvider = configProvider;
  }

  /**
   * All seven providers are resolved on every call, in the order the module method takes them.
   * Swapping two arguments of the same type would still compile, so keep this order matched with
   * provideMainFeedUseCase.
   */
  @Override
  public MainFeedUseCase get() {
    // If any provider throws, the remaining ones are not queried and the module is not called.
    return Preconditions.checkNotNullFromProvides(
        module.provideMainFeedUseCase(
            apiProvider.get(),
            cacheProvider.get(),
            userProvider.get(),
            priceProvider.get(),
            localeProvider.get(),
            analyticsProvider.get(),
            configProvider.get()));
  }

  /**
   * Only forwards to the constructor. The argument order here is the order the fields are assigned
   * in.
   */
  public static PlaceModule2_ProvideMainFeedUseCaseFactory create(
      PlaceModule2 module,
      Provider<AddressResolver> apiProvider,
      Provider<MarketingCampaignApi> cacheProvider,
      Provider<OrganizationWalletApi> userProvider,
      Provider<AddressApi> priceProvider,
      Provider<CoachUseCase> localeProvider,
      Provider<LocationUseCase> analyticsProvider,
      Provider<AnalyticsTracker> configProvider) {
    return new PlaceModule2_ProvideMainFeedUseCaseFactory(
        module,
        apiProvider,
        cacheProvider,
        userProvider,
        priceProvider,
        localeProvider,
        analyticsProvider,
        configProvider);
  }

  /** Proxies {@link PlaceModule2#provideMainFeedUseCase}. */
  public static MainFeedUseCase provideMainFeedUseCase(
      PlaceModule2 instance,
      AddressResolver prefs,
      MarketingCampaignApi promocodeSource,
      OrganizationWalletApi placeSource,
      AddressApi categorySource,
      CoachUseCase l10n,
      LocationUseCase tracker,
      AnalyticsTracker crashReporter) {
    // Parameter names here also differ from their types (crashReporter is an AnalyticsTracker).
    // Only the position fixes which value the module receives.
    return Preconditions.checkNotNullFromProvides(
        instance.provideMainFeedUseCase(
            prefs,
            promocodeSource,
            placeSource,
            categorySource,
            l10n,
            tracker,
            crashReporter));
  }
}
