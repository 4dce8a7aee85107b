/*
 * Produces an OrganizationsListViewModel from an OrganizationWalletApi and a LocationUseCase, both
 * taken from providers and fed to PlaceModule2.provideManualOrganizationsUseCase. The static
 * provideItemProviderAlt does the module call, and get() only resolves the two inputs before
 * calling it.
 */
package app.di4;

import app.data2.OrganizationWalletApi;
import app.location.LocationUseCase;
import app.location.OrganizationsListViewModel;
import javax.inject.Provider;
import app.di.providers.ProviderUtils;

/**
 * Same inputs as PlaceModule2_ProvideOrganizationsListViewModelFactory, but calls the module's manual organizations use case instead
 * of the device one.
 */
public final class ItemProviderAltFactory implements Provider {
    private final PlaceModule2 module;

    private final Provider<OrganizationWalletApi> apiProvider;

    private final Provider<LocationUseCase> locationUseCaseProvider;

    public ItemProviderAltFactory(PlaceModule2 module,
                                  Provider<OrganizationWalletApi> apiProvider,
                                  Provider<LocationUseCase> locationUseCaseProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.locationUseCaseProvider = locationUseCaseProvider;
    }

    public static ItemProviderAltFactory create(PlaceModule2 module, Provider<OrganizationWalletApi> apiProvider, Provider<LocationUseCase> locationUseCaseProvider) {
        return new ItemProviderAltFactory(module, apiProvider, locationUseCaseProvider);
    }

    /**
     * The module's return value goes through ProviderUtils.requireNonNullObject, and that call's
     * result is what callers receive.
     */
    public static OrganizationsListViewModel provideItemProviderAlt(PlaceModule2 module, OrganizationWalletApi api, LocationUseCase locationUseCase) {
        return ProviderUtils.requireNonNullObject(module.provideManualOrganizationsUseCase(api, locationUseCase));
    }

    @Override
    public OrganizationsListViewModel get() {
        // Java evaluates arguments left to right, so on every call the API provider is queried
        // before the location provider, and nothing is cached afterwards.
        return provideItemProviderAlt(module, apiProvider.get(), locationUseCaseProvider.get());
    }
}
