/*
 * Assembles the PersonalFeedUseCase by resolving ten dependencies and passing them in a fixed
 * order to FeedListModule.provideFeedUseCase. They run from the FeedRepository and several data
 * APIs, through storage, location and resources, to three tracking or reporting services.
 * Construction and create only capture the providers, and all resolution happens in get().
 * FeedListModule_ProvideFeedRepositoryFactory in this package implements Provider<FeedRepository>,
 * so when it backs the first provider, resolving this use case also reaches that factory's own
 * three providers.
 */
package ru.evnovel.guestapp.di.module.device.user;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;

import app.analytics.AnalyticsTracker;
import app.analytics.DurationTracker;

import app.resources2.ResourceManager;

import app.data2.MarketingCampaignApi;
import app.data2.OrganizationWalletApi;
import app.data2.UserProfileApi;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import ru.evnovel.guestapp.repository.FeedRepository;
import ru.evnovel.guestapp.repository.LocationRepository;
import ru.evnovel.guestapp.usecase.feed.PersonalFeedUseCase;

public final class FeedListModule_ProvideFeedUseCaseFactory implements Provider<PersonalFeedUseCase> {
  private final FeedListModule module;

  /**
   * Fills the first module argument. If it is the FeedRepository factory, each get() here also
   * triggers that factory's module call.
   */
  private final Provider<FeedRepository> feedRepositoryProvider;

  /**
   * Typed MarketingCampaignApi even though the name says repository. It fills the second argument
   * of the module method.
   */
  private final Provider<MarketingCampaignApi> campaignsRepositoryProvider;

  /**
   * Typed OrganizationWalletApi and passed third, directly after the campaign API.
   */
  private final Provider<OrganizationWalletApi> organizationsListRepositoryProvider;

  private final Provider<PersistentStorage> persistentStorageProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  /**
   * Typed UserProfileApi and passed seventh, after the ResourceManager.
   */
  private final Provider<UserProfileApi> profileRepositoryProvider;

  private final Provider<DurationTracker> eventDurationTrackerProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  /**
   * Stores the module and all ten providers without resolving or checking them. A null provider
   * therefore only fails, with a NullPointerException, when get() first calls it, and a null
   * module fails when the module method is invoked.
   */
  public FeedListModule_ProvideFeedUseCaseFactory(FeedListModule module,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<MarketingCampaignApi> campaignsRepositoryProvider,
      Provider<OrganizationWalletApi> organizationsListRepositoryProvider,
      Provider<PersistentStorage> persistentStorageProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<UserProfileApi> profileRepositoryProvider,
      Provider<DurationTracker> eventDurationTrackerProvider,
      Provider<AnalyticsTracker> analyticsProvider, Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.campaignsRepositoryProvider = campaignsRepositoryProvider;
    this.organizationsListRepositoryProvider = organizationsListRepositoryProvider;
    this.persistentStorageProvider = persistentStorageProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.eventDurationTrackerProvider = eventDurationTrackerProvider;
    this.analyticsProvider = analyticsProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  public static FeedListModule_ProvideFeedUseCaseFactory create(FeedListModule module,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<MarketingCampaignApi> campaignsRepositoryProvider,
      Provider<OrganizationWalletApi> organizationsListRepositoryProvider,
      Provider<PersistentStorage> persistentStorageProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<UserProfileApi> profileRepositoryProvider,
      Provider<DurationTracker> eventDurationTrackerProvider,
      Provider<AnalyticsTracker> analyticsProvider, Provider<CrashReporter> crashReporterProvider) {
    return new FeedListModule_ProvideFeedUseCaseFactory(module, feedRepositoryProvider, campaignsRepositoryProvider, organizationsListRepositoryProvider, persistentStorageProvider, locationRepositoryProvider, resourceManagerProvider, profileRepositoryProvider, eventDurationTrackerProvider, analyticsProvider, crashReporterProvider);
  }

  /**
   * Lets callers that already hold all ten dependencies get the use case without building a
   * factory. The module's return value is passed through ProviderUtils.requireNonNullObject before
   * it is returned.
   */
  public static PersonalFeedUseCase provideFeedUseCase(FeedListModule instance,
      FeedRepository feedRepository, MarketingCampaignApi campaignsRepository,
      OrganizationWalletApi organizationsListRepository, PersistentStorage persistentStorage,
      LocationRepository locationRepository, ResourceManager resourceManager,
      UserProfileApi profileRepository, DurationTracker eventDurationTracker,
      AnalyticsTracker analytics, CrashReporter crashReporter) {
    return ProviderUtils.requireNonNullObject(instance.provideFeedUseCase(feedRepository, campaignsRepository, organizationsListRepository, persistentStorage, locationRepository, resourceManager, profileRepository, eventDurationTracker, analytics, crashReporter));
  }

  @Override
  public PersonalFeedUseCase get() {
    // Java evaluates these arguments left to right, so the providers are asked in declaration
    // order, from the feed repository to the crash reporter. Each call resolves them afresh and
    // invokes the module again.
    return provideFeedUseCase(module, feedRepositoryProvider.get(), campaignsRepositoryProvider.get(), organizationsListRepositoryProvider.get(), persistentStorageProvider.get(), locationRepositoryProvider.get(), resourceManagerProvider.get(), profileRepositoryProvider.get(), eventDurationTrackerProvider.get(), analyticsProvider.get(), crashReporterProvider.get());
  }
}
