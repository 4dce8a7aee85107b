/*
 * Turns PlaceModule2.provideDeviceOrganizationsUseCase into a source of
 * OrganizationsListViewModel. The factory keeps the module plus providers for an
 * OrganizationWalletApi and a LocationUseCase. get() pulls one of each and delegates to the static
 * provideOrganizationsListViewModel, which makes the module call and passes its result through
 * ProviderUtils.requireNonNullObject. A caller that already holds both dependencies can use the
 * static method and bypass the providers.
 */
package app.di4;

import app.data2.OrganizationWalletApi;
import app.location.LocationUseCase;
import app.location.OrganizationsListViewModel;
import javax.inject.Provider;
import app.di.providers.ProviderUtils;

/**
 * Builds an OrganizationsListViewModel through the module's device organizations use case, drawing
 * both dependencies from providers on each call.
 */
public final class PlaceModule2_ProvideOrganizationsListViewModelFactory implements Provider {
    private final PlaceModule2 module;

    /**
     * First module argument, of the same type that
     * PlaceModule2_ProvideOrganizationWalletApiFactory supplies.
     */
    private final Provider<OrganizationWalletApi> apiProvider;

    private final Provider<LocationUseCase> locationUseCaseProvider;

    public PlaceModule2_ProvideOrganizationsListViewModelFactory(PlaceModule2 module,
                               Provider<OrganizationWalletApi> apiProvider,
                               Provider<LocationUseCase> locationUseCaseProvider) {
        // Nothing is resolved at construction; the providers are first read in get().
        this.module = module;
        this.apiProvider = apiProvider;
        this.locationUseCaseProvider = locationUseCaseProvider;
    }

    public static PlaceModule2_ProvideOrganizationsListViewModelFactory create(PlaceModule2 module, Provider<OrganizationWalletApi> apiProvider, Provider<LocationUseCase> locationUseCaseProvider) {
        return new PlaceModule2_ProvideOrganizationsListViewModelFactory(module, apiProvider, locationUseCaseProvider);
    }

    /**
     * The module result goes through checkNotNull, so a null from the module fails here rather
     * than reaching the caller.
     */
    public static OrganizationsListViewModel provideOrganizationsListViewModel(PlaceModule2 module, OrganizationWalletApi api, LocationUseCase locationUseCase) {
        // The LocationUseCase goes second, matching the order in which get() fetches from the
        // providers.
        return ProviderUtils.requireNonNullObject(module.provideDeviceOrganizationsUseCase(api, locationUseCase));
    }

    @Override
    public OrganizationsListViewModel get() {
        // Dependencies are fetched fresh on every get, so scoping is decided by the providers
        // passed in.
        return provideOrganizationsListViewModel(module, apiProvider.get(), locationUseCaseProvider.get());
    }
}
