/*
 * Fills the four @Inject fields of a NetworkPlacesPresenter that already exists when this runs.
 * injectMembers fetches one value from each provider and hands it to a static setter that writes
 * the field directly; the setters can also be used alone. Names and types pair as written:
 * networkPaginationUseCase holds an OrganizationListViewModel, and networkPlacesUseCase holds a
 * NearbyOrganizationViewModel.
 */
package places;

import app.analytics.AnalyticsTracker;
import app.location.LocationUseCase;
import app.organization4.NearbyOrganizationViewModel;
import app.organization4.OrganizationListViewModel;
import dagger.MembersInjector;
import javax.inject.Provider;
import network.places.NetworkPlacesPresenter;

/**
 * Injects the @Inject fields of NetworkPlacesPresenter (networkPaginationUseCase,
 * networkPlacesUseCase, locationUseCase, analytics).
 */
public final class NetworkPlacesPresenter_MembersInjector implements MembersInjector<NetworkPlacesPresenter> {
    /**
     * Only providers are stored, so building this injector calls none of them.
     */
    private final Provider<OrganizationListViewModel> networkPaginationUseCaseProvider;
    private final Provider<NearbyOrganizationViewModel> networkPlacesUseCaseProvider;
    private final Provider<LocationUseCase> locationUseCaseProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;

    public NetworkPlacesPresenter_MembersInjector(Provider<OrganizationListViewModel> networkPaginationUseCaseProvider, Provider<NearbyOrganizationViewModel> networkPlacesUseCaseProvider, Provider<LocationUseCase> locationUseCaseProvider, Provider<AnalyticsTracker> analyticsProvider) {
        this.networkPaginationUseCaseProvider = networkPaginationUseCaseProvider;
        this.networkPlacesUseCaseProvider = networkPlacesUseCaseProvider;
        this.locationUseCaseProvider = locationUseCaseProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<NetworkPlacesPresenter> create(Provider<OrganizationListViewModel> networkPaginationUseCaseProvider, Provider<NearbyOrganizationViewModel> networkPlacesUseCaseProvider, Provider<LocationUseCase> locationUseCaseProvider, Provider<AnalyticsTracker> analyticsProvider) {
        return new NetworkPlacesPresenter_MembersInjector(networkPaginationUseCaseProvider, networkPlacesUseCaseProvider, locationUseCaseProvider, analyticsProvider);
    }

    /**
     * Each call reads all four providers again, in the order pagination, places, location,
     * analytics, and overwrites the fields. Calling it twice on one presenter replaces the first
     * set of values.
     */
    @Override
    public void injectMembers(NetworkPlacesPresenter instance) {
        injectNetworkPaginationUseCase(instance, networkPaginationUseCaseProvider.get());
        injectNetworkPlacesUseCase(instance, networkPlacesUseCaseProvider.get());
        injectLocationUseCase(instance, locationUseCaseProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
    }

    /**
     * Plain assignment with no null check; a null argument is stored as given.
     */
    public static void injectNetworkPaginationUseCase(NetworkPlacesPresenter instance, OrganizationListViewModel networkPaginationUseCase) {
        instance.networkPaginationUseCase = networkPaginationUseCase;
    }

    public static void injectNetworkPlacesUseCase(NetworkPlacesPresenter instance, NearbyOrganizationViewModel networkPlacesUseCase) {
        instance.networkPlacesUseCase = networkPlacesUseCase;
    }

    /**
     * Can also be called on its own, by a caller that has a LocationUseCase and wants to set only
     * that field.
     */
    public static void injectLocationUseCase(NetworkPlacesPresenter instance, LocationUseCase locationUseCase) {
        instance.locationUseCase = locationUseCase;
    }

    public static void injectAnalytics(NetworkPlacesPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
