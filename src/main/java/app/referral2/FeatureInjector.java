package app.referral2;

import account.FeatureFlags;
import app.analytics.AnalyticsTracker;
import dagger.MembersInjector;

/**
 * Static setters for CampaignListPresenter fields; the method names do not match the fields they
 * set.
 */
public final class FeatureInjector implements MembersInjector<CampaignListPresenter> {

    public static void injectFeature(CampaignListPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    /**
     * Sets appConfigManager from a FeatureFlags instance.
     */
    public static void injectStore(CampaignListPresenter instance, FeatureFlags appConfigManager) {
        instance.appConfigManager = appConfigManager;
    }
}
