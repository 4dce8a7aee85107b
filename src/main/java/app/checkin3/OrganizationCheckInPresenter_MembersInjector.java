/*
 * Fills the dependencies of an OrganizationCheckInPresenter by assigning its fields directly, in
 * the Dagger MembersInjector style. create stores four Providers. Each injectMembers call asks
 * every provider for a value and passes it to a static helper that writes one field. Callers can
 * also use the static helpers alone to set a single field. Because the fields are written from
 * outside the presenter, they cannot be private.
 */
package app.checkin3;

import javax.inject.Provider;

import account.FeatureFlags;
import app.analytics.AnalyticsTracker;
import app.location.LocationUseCase;
import app.organization4.NearbyOrganizationViewModel;
import dagger.MembersInjector;

public final class OrganizationCheckInPresenter_MembersInjector implements MembersInjector<OrganizationCheckInPresenter> {
    /**
     * Providers are held rather than values, so each injection fetches its values at that moment;
     * whether they are new or shared depends on each provider's scope.
     */
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<FeatureFlags> appConfigManagerProvider;
    private final Provider<LocationUseCase> locationUseCaseProvider;
    private final Provider<NearbyOrganizationViewModel> networkPlacesUseCaseProvider;

    /**
     * No null checks are made here; a null provider fails only when injectMembers calls get on it.
     */
    public OrganizationCheckInPresenter_MembersInjector(Provider<AnalyticsTracker> analyticsProvider, Provider<FeatureFlags> appConfigManagerProvider, Provider<LocationUseCase> locationUseCaseProvider, Provider<NearbyOrganizationViewModel> networkPlacesUseCaseProvider) {
        this.analyticsProvider = analyticsProvider;
        this.appConfigManagerProvider = appConfigManagerProvider;
        this.locationUseCaseProvider = locationUseCaseProvider;
        this.networkPlacesUseCaseProvider = networkPlacesUseCaseProvider;
    }

    /**
     * Static factory that does the same as the constructor.
     */
    public static MembersInjector<OrganizationCheckInPresenter> create(Provider<AnalyticsTracker> analyticsProvider, Provider<FeatureFlags> appConfigManagerProvider, Provider<LocationUseCase> locationUseCaseProvider, Provider<NearbyOrganizationViewModel> networkPlacesUseCaseProvider) {
        return new OrganizationCheckInPresenter_MembersInjector(analyticsProvider, appConfigManagerProvider, locationUseCaseProvider, networkPlacesUseCaseProvider);
    }

    /**
     * Fields are set in this fixed order: analytics, appConfigManager, locationUseCase,
     * networkPlacesUseCase. If one get() throws, the fields before it stay assigned and the fields
     * after it keep their previous values.
     */
    @Override
    public void injectMembers(OrganizationCheckInPresenter instance) {
        injectAnalytics(instance, analyticsProvider.get());
        injectAppConfigManager(instance, appConfigManagerProvider.get());
        injectLocationUseCase(instance, locationUseCaseProvider.get());
        injectNetworkPlacesUseCase(instance, networkPlacesUseCaseProvider.get());
    }


    /**
     * Plain field write with no check, so a null tracker is stored as null.
     */
    public static void injectAnalytics(OrganizationCheckInPresenter organizationCheckInPresenter, AnalyticsTracker analyticsTracker)
    {
        organizationCheckInPresenter.analytics = analyticsTracker;
    }

    /**
     * The feature flags object is stored in the field appConfigManager, so that field's type must
     * accept FeatureFlags.
     */
    public static void injectAppConfigManager(OrganizationCheckInPresenter organizationCheckInPresenter, FeatureFlags featureFlags)
    {
        organizationCheckInPresenter.appConfigManager = featureFlags;
    }

    public static void injectLocationUseCase(OrganizationCheckInPresenter organizationCheckInPresenter, LocationUseCase locationUseCase)
    {
        organizationCheckInPresenter.locationUseCase = locationUseCase;
    }

    /**
     * The NearbyOrganizationViewModel value goes into the field named networkPlacesUseCase, so
     * that field's type must accept it.
     */
    public static void injectNetworkPlacesUseCase(OrganizationCheckInPresenter organizationCheckInPresenter, NearbyOrganizationViewModel networkPlacesUseCase)
    {
        organizationCheckInPresenter.networkPlacesUseCase = networkPlacesUseCase;
    }
}
