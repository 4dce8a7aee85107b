/*
 * Provides a PlaceCurrentRankUseCase, the type LoyaltyUseCaseFactory takes as its first
 * dependency, by handing a FullOrganizationApi from its provider to
 * PlaceModule2.providePlaceCurrentRankUseCase. get() resolves the API and defers to the static
 * provideRankUseCase.
 */
package app.di4;

import app.data2.FullOrganizationApi;
import ru.evnovel.guestapp.usecase.place.PlaceCurrentRankUseCase;
import javax.inject.Provider;
import app.di.providers.ProviderUtils;

public final class RankUseCaseFactory implements Provider {
    private final PlaceModule2 module;

    private final Provider<FullOrganizationApi> fullOrganizationApiProvider;

    public RankUseCaseFactory(PlaceModule2 module, Provider<FullOrganizationApi> fullOrganizationApiProvider) {
        this.module = module;
        this.fullOrganizationApiProvider = fullOrganizationApiProvider;
    }

    public static RankUseCaseFactory create(PlaceModule2 module, Provider<FullOrganizationApi> fullOrganizationApiProvider) {
        return new RankUseCaseFactory(module, fullOrganizationApiProvider);
    }

    public static PlaceCurrentRankUseCase provideRankUseCase(PlaceModule2 module, FullOrganizationApi fullOrganizationApi) {
        return ProviderUtils.requireNonNullObject(module.providePlaceCurrentRankUseCase(fullOrganizationApi));
    }

    @Override
    public PlaceCurrentRankUseCase get() {
        // The API provider is consulted on each call, and the built use case is not kept.
        return provideRankUseCase(module, fullOrganizationApiProvider.get());
    }
}
