/*
 * Creates an OrganizationLocator by calling PlaceModule2.provideOrganizationLocator with a
 * FullOrganizationApi, AddressApi, CoachUseCase, LocationUseCase and AnalyticsTracker, in that
 * order. The constructor and create() only store the module and one provider per dependency. get()
 * resolves them and calls the module, and the static provideOrganizationLocator does the same for
 * values passed in directly. A null result causes NullPointerException on either path, and nothing
 * is kept between calls.
 */
package app.di4;

import app.analytics.AnalyticsTracker;
import app.domain.AddressApi;
import app.data2.FullOrganizationApi;
import app.location.LocationUseCase;
import app.organization3.OrganizationLocator;
import coach.CoachUseCase;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Builds an OrganizationLocator through PlaceModule2.provideOrganizationLocator. Field names do match the types here.
 */
public final class PlaceModule2_ProvideOrganizationLocatorFactory implements Provider {
  /**
   * The module instance whose provideOrganizationLocator runs on every get().
   */
  private final PlaceModule2 module;

  /**
   * Supplies the FullOrganizationApi, passed to the module first.
   */
  private final Provider<FullOrganizationApi> campaignsProvider;

  /**
   * Supplies the AddressApi, passed second.
   */
  private final Provider<AddressApi> feedRepositoryProvider;

  /**
   * Supplies the CoachUseCase, passed third.
   */
  private final Provider<CoachUseCase> coachUseCaseProvider;

  /**
   * Supplies the LocationUseCase, passed fourth.
   */
  private final Provider<LocationUseCase> locationUseCaseProvider;

  /**
   * Supplies the AnalyticsTracker, passed last.
   */
  private final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * Each provider parameter has a distinct generic type, so transposing two of them is a compile
   * error rather than a silent miswiring.
   */
  public PlaceModule2_ProvideOrganizationLocatorFactory(
      PlaceModule2 module,
      Provider<FullOrganizationApi> campaignsProvider,
      Provider<AddressApi> feedRepositoryProvider,
      Provider<CoachUseCase> coachUseCaseProvider,
      Provider<LocationUseCase> locationUseCaseProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.module = module;
    this.campaignsProvider = campaignsProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.coachUseCaseProvider = coachUseCaseProvider;
    this.locationUseCaseProvider = locationUseCaseProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Resolves five providers per call, in the module's parameter order. The module result goes
   * through Preconditions.checkNotNullFromProvides.
   */
  @Override
  public OrganizationLocator get() {
    // Resolution runs left to right; a provider that throws prevents both the later lookups and
    // the module call.
    return Preconditions.checkNotNullFromProvides(
        module.provideOrganizationLocator(
            campaignsProvider.get(),
            feedRepositoryProvider.get(),
            coachUseCaseProvider.get(),
            locationUseCaseProvider.get(),
            analyticsProvider.get()));
  }

  /**
   * Only forwards to the constructor. Nothing is resolved until get() is called.
   */
  public static PlaceModule2_ProvideOrganizationLocatorFactory create(
      PlaceModule2 module,
      Provider<FullOrganizationApi> campaignsProvider,
      Provider<AddressApi> feedRepositoryProvider,
      Provider<CoachUseCase> coachUseCaseProvider,
      Provider<LocationUseCase> locationUseCaseProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new PlaceModule2_ProvideOrganizationLocatorFactory(
        module,
        campaignsProvider,
        feedRepositoryProvider,
        coachUseCaseProvider,
        locationUseCaseProvider,
        analyticsProvider);
  }

  /** Proxies {@link PlaceModule2#provideOrganizationLocator}. */
  public static OrganizationLocator provideOrganizationLocator(
      PlaceModule2 instance,
      FullOrganizationApi organizationRepository,
      AddressApi sectionRepository,
      CoachUseCase localizationRepository,
      LocationUseCase userPreferencesRepository,
      AnalyticsTracker analytics) {
    // Parameter names here mislabel their types (localizationRepository is a CoachUseCase). Keep
    // the argument order the same as in get().
    return Preconditions.checkNotNullFromProvides(
        instance.provideOrganizationLocator(
            organizationRepository,
            sectionRepository,
            localizationRepository,
            userPreferencesRepository,
            analytics));
  }
}
