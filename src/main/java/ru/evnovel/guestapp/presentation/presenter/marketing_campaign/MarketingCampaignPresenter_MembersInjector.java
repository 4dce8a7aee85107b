/*
 * Fills the five dependency fields of a MarketingCampaignPresenter that already exists, through
 * Dagger's MembersInjector interface. The constructor, or create, keeps one Provider for each
 * dependency. injectMembers asks each Provider for a value once and passes it to the matching
 * static inject method, which writes straight into the presenter's field. The static inject
 * methods can also be called on their own to set a single field with a value already at hand, with
 * no Provider involved.
 */
package ru.evnovel.guestapp.presentation.presenter.marketing_campaign;

import app.analytics.AnalyticsTracker;

import app.referral.ShareEventTracker;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import app.resources2.ResourceManager;

import javax.inject.Provider;

import dagger.MembersInjector;

import ru.evnovel.guestapp.usecase.promocode.PromocodeCampaignsUseCase;

public final class MarketingCampaignPresenter_MembersInjector implements MembersInjector<MarketingCampaignPresenter> {
  /**
   * The dependencies are held as Providers rather than values, so nothing is resolved until
   * injectMembers runs, and every call to it resolves them again.
   */
  private final Provider<ShareEventTracker> shareEventTrackerProvider;

  private final Provider<PromocodeCampaignsUseCase> promocodeCampaignsUseCaseProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  public MarketingCampaignPresenter_MembersInjector(
      Provider<ShareEventTracker> shareEventTrackerProvider,
      Provider<PromocodeCampaignsUseCase> promocodeCampaignsUseCaseProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<CrashReporter> crashReporterProvider) {
    this.shareEventTrackerProvider = shareEventTrackerProvider;
    this.promocodeCampaignsUseCaseProvider = promocodeCampaignsUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  /**
   * Static entry point that does the same as the constructor but returns the MembersInjector
   * interface type, so callers depend only on that interface.
   */
  public static MembersInjector<MarketingCampaignPresenter> create(
      Provider<ShareEventTracker> shareEventTrackerProvider,
      Provider<PromocodeCampaignsUseCase> promocodeCampaignsUseCaseProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new MarketingCampaignPresenter_MembersInjector(shareEventTrackerProvider, promocodeCampaignsUseCaseProvider, resourceManagerProvider, analyticsProvider, crashReporterProvider);
  }

  /**
   * The field is assigned directly, so the presenter's field cannot be private. A null argument is
   * stored as it is, and any earlier value is replaced.
   */
  public static void injectAnalytics(MarketingCampaignPresenter instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectShareEventTracker(MarketingCampaignPresenter instance,
      ShareEventTracker shareEventTracker) {
    instance.shareEventTracker = shareEventTracker;
  }

  public static void injectCrashReporter(MarketingCampaignPresenter instance,
      CrashReporter crashReporter) {
    instance.crashReporter = crashReporter;
  }

  public static void injectPromocodeCampaignsUseCase(MarketingCampaignPresenter instance,
      PromocodeCampaignsUseCase promocodeCampaignsUseCase) {
    instance.promocodeCampaignsUseCase = promocodeCampaignsUseCase;
  }

  public static void injectResourceManager(MarketingCampaignPresenter instance,
      ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  @Override
  public void injectMembers(MarketingCampaignPresenter instance) {
    // The Providers are read in this fixed order. If one get() throws, the fields set before it
    // stay set and the remaining fields keep their previous values.
    injectShareEventTracker(instance, shareEventTrackerProvider.get());
    injectPromocodeCampaignsUseCase(instance, promocodeCampaignsUseCaseProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectCrashReporter(instance, crashReporterProvider.get());
  }
}
