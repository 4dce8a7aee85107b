package app.di4;

import app.analytics.AnalyticsTracker;
import app.data2.FeedRepository2;
import app.data2.FullOrganizationApi;
import app.location.LocationUseCase;
import app.organization3.OrganizationLocator;
import coach.CoachUseCase;
import im.a_2;
import mk.e_2;

/**
 * Builds an OrganizationLocator through PlaceModule2.provideOrganizationUseCase. The class name
 * does not describe what it returns. Field names do match the types here.
 */
public final class ReviewsSourceFactory implements a_2 {
  private final PlaceModule2 module;

  private final a_2<FullOrganizationApi> campaignsProvider;

  private final a_2<FeedRepository2> feedRepositoryProvider;

  private final a_2<CoachUseCase> coachUseCaseProvider;

  private final a_2<LocationUseCase> locationUseCaseProvider;

  private final a_2<AnalyticsTracker> analyticsProvider;

  public ReviewsSourceFactory(
      PlaceModule2 module,
      a_2<FullOrganizationApi> campaignsProvider,
      a_2<FeedRepository2> feedRepositoryProvider,
      a_2<CoachUseCase> coachUseCaseProvider,
      a_2<LocationUseCase> locationUseCaseProvider,
      a_2<AnalyticsTracker> analyticsProvider) {
    this.module = module;
    this.campaignsProvider = campaignsProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.coachUseCaseProvider = coachUseCaseProvider;
    this.locationUseCaseProvider = locationUseCaseProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Resolves five providers per call, in the module's parameter order. The module result goes
   * through e_2.d.
   */
  @Override
  public OrganizationLocator get() {
    return e_2.d(
        module.provideOrganizationUseCase(
            campaignsProvider.get(),
            feedRepositoryProvider.get(),
            coachUseCaseProvider.get(),
            locationUseCaseProvider.get(),
            analyticsProvider.get()));
  }

  /**
   * Only forwards to the constructor. Nothing is resolved until get() is called.
   */
  public static ReviewsSourceFactory create(
      PlaceModule2 module,
      a_2<FullOrganizationApi> campaignsProvider,
      a_2<FeedRepository2> feedRepositoryProvider,
      a_2<CoachUseCase> coachUseCaseProvider,
      a_2<LocationUseCase> locationUseCaseProvider,
      a_2<AnalyticsTracker> analyticsProvider) {
    return new ReviewsSourceFactory(
        module,
        campaignsProvider,
        feedRepositoryProvider,
        coachUseCaseProvider,
        locationUseCaseProvider,
        analyticsProvider);
  }

  /** Proxies {@link PlaceModule2#provideOrganizationUseCase}. */
  public static OrganizationLocator provideReviewsSource(
      PlaceModule2 instance,
      FullOrganizationApi organizationRepository,
      FeedRepository2 sectionRepository,
      CoachUseCase localizationRepository,
      LocationUseCase userPreferencesRepository,
      AnalyticsTracker analytics) {
    // Parameter names here mislabel their types (localizationRepository is a CoachUseCase). Keep
    // the argument order the same as in get().
    return e_2.d(
        instance.provideOrganizationUseCase(
            organizationRepository,
            sectionRepository,
            localizationRepository,
            userPreferencesRepository,
            analytics));
  }
}
