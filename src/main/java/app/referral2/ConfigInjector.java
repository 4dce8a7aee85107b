package app.referral2;

import app.analytics.AnalyticsTracker;
import app.location.LocationUseCase;
import campaigns.pagination.CampaignsPaginationUseCase;
import dagger.MembersInjector;

/**
 * Static setters for OrganizationsWithSameCampaignsPresenter fields; each method name differs from
 * the field it sets, so go by the parameter type.
 */
public final class ConfigInjector implements MembersInjector<OrganizationsWithSameCampaignsPresenter> {

    /**
     * Sets analytics.
     */
    public static void injectConfig(OrganizationsWithSameCampaignsPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    /**
     * Sets campaignsPaginationUseCase.
     */
    public static void injectTracker(OrganizationsWithSameCampaignsPresenter instance, CampaignsPaginationUseCase campaignsPaginationUseCase) {
        instance.campaignsPaginationUseCase = campaignsPaginationUseCase;
    }

    /**
     * Sets locationUseCase.
     */
    public static void injectLogger(OrganizationsWithSameCampaignsPresenter instance, LocationUseCase locationUseCase) {
        instance.locationUseCase = locationUseCase;
    }
}
