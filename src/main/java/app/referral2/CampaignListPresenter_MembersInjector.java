/*
 * Gives a CampaignListPresenter its analytics tracker and its feature flags. injectMembers takes
 * one value from each provider, analytics first, and assigns it through a static setter that
 * writes the field directly.
 */
package app.referral2;

import account.FeatureFlags;
import app.analytics.AnalyticsTracker;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Static setters for CampaignListPresenter fields.
 */
public final class CampaignListPresenter_MembersInjector implements MembersInjector<CampaignListPresenter> {
    private final Provider<AnalyticsTracker> analyticsProvider;
    /**
     * Supplies FeatureFlags; its value lands in the field named appConfigManager.
     */
    private final Provider<FeatureFlags> appConfigManagerProvider;

    public CampaignListPresenter_MembersInjector(Provider<AnalyticsTracker> analyticsProvider, Provider<FeatureFlags> appConfigManagerProvider) {
        this.analyticsProvider = analyticsProvider;
        this.appConfigManagerProvider = appConfigManagerProvider;
    }

    public static MembersInjector<CampaignListPresenter> create(Provider<AnalyticsTracker> analyticsProvider, Provider<FeatureFlags> appConfigManagerProvider) {
        return new CampaignListPresenter_MembersInjector(analyticsProvider, appConfigManagerProvider);
    }

    @Override
    public void injectMembers(CampaignListPresenter instance) {
        // If the analytics provider throws, appConfigManager is not set.
        injectAnalytics(instance, analyticsProvider.get());
        injectAppConfigManager(instance, appConfigManagerProvider.get());
    }


    /**
     * Overwrites analytics on each call; the field must stay reachable from this package.
     */
    public static void injectAnalytics(CampaignListPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    /**
     * Sets appConfigManager from a FeatureFlags instance.
     */
    public static void injectAppConfigManager(CampaignListPresenter instance, FeatureFlags appConfigManager) {
        instance.appConfigManager = appConfigManager;
    }
}
