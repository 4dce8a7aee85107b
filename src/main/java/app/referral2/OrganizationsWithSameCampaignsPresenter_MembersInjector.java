/*
 * Fills an OrganizationsWithSameCampaignsPresenter with analytics, campaign pagination and
 * location. The providers are stored at construction and only queried inside injectMembers, which
 * takes one value from each in that order. Each value goes through the static setter of the same
 * name, and each setter writes a field of the presenter directly.
 */
package app.referral2;

import app.analytics.AnalyticsTracker;
import app.location.LocationUseCase;
import campaigns.pagination.CampaignsPaginationUseCase;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Static setters for OrganizationsWithSameCampaignsPresenter fields.
 */
public final class OrganizationsWithSameCampaignsPresenter_MembersInjector implements MembersInjector<OrganizationsWithSameCampaignsPresenter> {
    /**
     * Each provider is read once per injectMembers call, so a second call may hand the presenter
     * different instances if the bindings are unscoped.
     */
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<CampaignsPaginationUseCase> campaignsPaginationUseCaseProvider;
    private final Provider<LocationUseCase> locationUseCaseProvider;

    /**
     * The three types differ, so a mismatched argument order fails to compile.
     */
    public OrganizationsWithSameCampaignsPresenter_MembersInjector(Provider<AnalyticsTracker> analyticsProvider, Provider<CampaignsPaginationUseCase> campaignsPaginationUseCaseProvider, Provider<LocationUseCase> locationUseCaseProvider) {
        this.analyticsProvider = analyticsProvider;
        this.campaignsPaginationUseCaseProvider = campaignsPaginationUseCaseProvider;
        this.locationUseCaseProvider = locationUseCaseProvider;
    }

    /**
     * Returns the same object as the constructor, typed as the MembersInjector interface.
     */
    public static MembersInjector<OrganizationsWithSameCampaignsPresenter> create(Provider<AnalyticsTracker> analyticsProvider, Provider<CampaignsPaginationUseCase> campaignsPaginationUseCaseProvider, Provider<LocationUseCase> locationUseCaseProvider) {
        return new OrganizationsWithSameCampaignsPresenter_MembersInjector(analyticsProvider, campaignsPaginationUseCaseProvider, locationUseCaseProvider);
    }

    @Override
    public void injectMembers(OrganizationsWithSameCampaignsPresenter instance) {
        // A provider that throws stops injection at that point, leaving the later fields as they
        // were.
        injectAnalytics(instance, analyticsProvider.get());
        injectCampaignsPaginationUseCase(instance, campaignsPaginationUseCaseProvider.get());
        injectLocationUseCase(instance, locationUseCaseProvider.get());
    }


    /**
     * Sets analytics.
     */
    public static void injectAnalytics(OrganizationsWithSameCampaignsPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    /**
     * Sets campaignsPaginationUseCase.
     */
    public static void injectCampaignsPaginationUseCase(OrganizationsWithSameCampaignsPresenter instance, CampaignsPaginationUseCase campaignsPaginationUseCase) {
        instance.campaignsPaginationUseCase = campaignsPaginationUseCase;
    }

    /**
     * Sets locationUseCase.
     */
    public static void injectLocationUseCase(OrganizationsWithSameCampaignsPresenter instance, LocationUseCase locationUseCase) {
        instance.locationUseCase = locationUseCase;
    }
}
