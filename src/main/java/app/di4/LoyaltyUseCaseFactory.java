/*
 * Assembles a PlaceLoyaltyUseCase from six collaborators: the current-rank, EvvaLin,
 * campaigns-and-gifts, coupon and abonement use cases, plus a FullOrganizationApi, each behind its
 * own provider. The coupon, abonement and current-rank inputs are the same types that
 * CouponUseCaseFactory, AbonementUseCaseFactory and RankUseCaseFactory in this package return.
 * get() resolves all six and passes them, with the module, to the static provideLoyaltyUseCase,
 * which calls PlaceModule2.providePlaceLoyaltyUseCase.
 */
package app.di4;

import app.data2.FullOrganizationApi;
import ru.evnovel.guestapp.usecase.place.MarketingCampaignsAndGiftsUseCase;
import ru.evnovel.guestapp.usecase.place.PlaceAbonementUseCase;
import ru.evnovel.guestapp.usecase.place.PlaceCouponUseCase;
import ru.evnovel.guestapp.usecase.place.PlaceCurrentRankUseCase;
import ru.evnovel.guestapp.usecase.place.PlaceLoyaltyUseCase;
import ru.evnovel.guestapp.usecase.place.EvvaLinUseCase;
import javax.inject.Provider;
import app.di.providers.ProviderUtils;

public final class LoyaltyUseCaseFactory implements Provider {
    private final PlaceModule2 module;

    private final Provider<PlaceCurrentRankUseCase> placeCurrentRankUseCaseProvider;

    private final Provider<EvvaLinUseCase> evvaLinUseCaseProvider;

    private final Provider<MarketingCampaignsAndGiftsUseCase> marketingCampaignsAndGiftsUseCaseProvider;

    private final Provider<PlaceCouponUseCase> placeCouponUseCaseProvider;

    private final Provider<PlaceAbonementUseCase> placeAbonementUseCaseProvider;

    private final Provider<FullOrganizationApi> fullOrganizationApiProvider;

    /**
     * Every parameter has a distinct type, so a misordered argument in create or get fails to
     * compile rather than wiring the wrong dependency into a field.
     */
    public LoyaltyUseCaseFactory(PlaceModule2 module, Provider<PlaceCurrentRankUseCase> placeCurrentRankUseCaseProvider, Provider<EvvaLinUseCase> evvaLinUseCaseProvider, Provider<MarketingCampaignsAndGiftsUseCase> marketingCampaignsAndGiftsUseCaseProvider, Provider<PlaceCouponUseCase> placeCouponUseCaseProvider, Provider<PlaceAbonementUseCase> placeAbonementUseCaseProvider, Provider<FullOrganizationApi> fullOrganizationApiProvider) {
        this.module = module;
        this.placeCurrentRankUseCaseProvider = placeCurrentRankUseCaseProvider;
        this.evvaLinUseCaseProvider = evvaLinUseCaseProvider;
        this.marketingCampaignsAndGiftsUseCaseProvider = marketingCampaignsAndGiftsUseCaseProvider;
        this.placeCouponUseCaseProvider = placeCouponUseCaseProvider;
        this.placeAbonementUseCaseProvider = placeAbonementUseCaseProvider;
        this.fullOrganizationApiProvider = fullOrganizationApiProvider;
    }


    public static LoyaltyUseCaseFactory create(PlaceModule2 module, Provider<PlaceCurrentRankUseCase> placeCurrentRankUseCaseProvider, Provider<EvvaLinUseCase> evvaLinUseCaseProvider, Provider<MarketingCampaignsAndGiftsUseCase> marketingCampaignsAndGiftsUseCaseProvider, Provider<PlaceCouponUseCase> placeCouponUseCaseProvider, Provider<PlaceAbonementUseCase> placeAbonementUseCaseProvider, Provider<FullOrganizationApi> fullOrganizationApiProvider) {
        return new LoyaltyUseCaseFactory(module, placeCurrentRankUseCaseProvider, evvaLinUseCaseProvider, marketingCampaignsAndGiftsUseCaseProvider, placeCouponUseCaseProvider, placeAbonementUseCaseProvider, fullOrganizationApiProvider);
    }

    /**
     * The short parameter names map to the module method by position: pruc carries the
     * EvvaLinUseCase and is forwarded second, after pcruc. The module's result is returned through
     * ProviderUtils.requireNonNullObject.
     */
    public static PlaceLoyaltyUseCase provideLoyaltyUseCase(PlaceModule2 module, PlaceCurrentRankUseCase pcruc, EvvaLinUseCase pruc, MarketingCampaignsAndGiftsUseCase mcaguc, PlaceCouponUseCase pcuc, PlaceAbonementUseCase pauc, FullOrganizationApi fullOrganizationApi) {
        return ProviderUtils.requireNonNullObject(module.providePlaceLoyaltyUseCase(pcruc, pruc, mcaguc, pcuc, pauc, fullOrganizationApi));
    }

    @Override
    public PlaceLoyaltyUseCase get() {
        // Every call requests all six inputs afresh, left to right in argument order. Any provider
        // that builds new objects is therefore invoked each time a loyalty use case is requested.
        return provideLoyaltyUseCase(module, placeCurrentRankUseCaseProvider.get(), evvaLinUseCaseProvider.get(), marketingCampaignsAndGiftsUseCaseProvider.get(), placeCouponUseCaseProvider.get(), placeAbonementUseCaseProvider.get(), fullOrganizationApiProvider.get());
    }
}
