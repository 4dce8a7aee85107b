package app.di4;

import app.analytics.AnalyticsTracker;
import app.data2.FeedRepository2;
import app.data2.MarketingCampaignApi;
import app.data2.OrganizationWalletApi;
import app.location.LocationUseCase;
import app.location4.AddressResolver;
import coach.CoachUseCase;
import feed.MainFeedUseCase;
import im.a_2;
import mk.e_2;

/**
 * Builds a MainFeedUseCase through PlaceModule2.providePlaceFeedUseCase. Field names do not match
 * the types they hold (cacheProvider holds a MarketingCampaignApi). The wiring depends only on
 * types and position, so go by the types.
 */
public final class SearchResultsFactory implements a_2 {
  private final PlaceModule2 module;

  private final a_2<AddressResolver> apiProvider;

  private final a_2<MarketingCampaignApi> cacheProvider;

  private final a_2<OrganizationWalletApi> userProvider;

  private final a_2<FeedRepository2> priceProvider;

  private final a_2<CoachUseCase> localeProvider;

  private final a_2<LocationUseCase> analyticsProvider;

  private final a_2<AnalyticsTracker> configProvider;

  public SearchResultsFactory(
      PlaceModule2 module,
      a_2<AddressResolver> apiProvider,
      a_2<MarketingCampaignApi> cacheProvider,
      a_2<OrganizationWalletApi> userProvider,
      a_2<FeedRepository2> priceProvider,
      a_2<CoachUseCase> localeProvider,
      a_2<LocationUseCase> analyticsProvider,
      a_2<AnalyticsTracker> configProvider) {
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
   * provideSearchResults.
   */
  @Override
  public MainFeedUseCase get() {
    return e_2.d(
        module.providePlaceFeedUseCase(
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
  public static SearchResultsFactory create(
      PlaceModule2 module,
      a_2<AddressResolver> apiProvider,
      a_2<MarketingCampaignApi> cacheProvider,
      a_2<OrganizationWalletApi> userProvider,
      a_2<FeedRepository2> priceProvider,
      a_2<CoachUseCase> localeProvider,
      a_2<LocationUseCase> analyticsProvider,
      a_2<AnalyticsTracker> configProvider) {
    return new SearchResultsFactory(
        module,
        apiProvider,
        cacheProvider,
        userProvider,
        priceProvider,
        localeProvider,
        analyticsProvider,
        configProvider);
  }

  /** Proxies {@link PlaceModule2#providePlaceFeedUseCase}. */
  public static MainFeedUseCase provideSearchResults(
      PlaceModule2 instance,
      AddressResolver prefs,
      MarketingCampaignApi promocodeSource,
      OrganizationWalletApi placeSource,
      FeedRepository2 categorySource,
      CoachUseCase l10n,
      LocationUseCase tracker,
      AnalyticsTracker crashReporter) {
    // Parameter names here also differ from their types (crashReporter is an AnalyticsTracker).
    // Only the position fixes which value the module receives.
    return e_2.d(
        instance.providePlaceFeedUseCase(
            prefs,
            promocodeSource,
            placeSource,
            categorySource,
            l10n,
            tracker,
            crashReporter));
  }
}
