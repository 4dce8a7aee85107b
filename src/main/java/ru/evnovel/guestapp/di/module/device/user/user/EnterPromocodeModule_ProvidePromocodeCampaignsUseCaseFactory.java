/*
 * Builds a PromocodeCampaignsUseCase from an EnterPromocodeRepository, a MarketingCampaignApi and
 * an OrganizationWalletApi, each resolved from a provider. The values go to the held
 * EnterPromocodeModule's providePromocodeCampaignsUseCase. The same module also yields the
 * promocode use case in the neighbouring factory, so both use cases can rest on one
 * EnterPromocodeRepository binding. Each get() resolves all three providers again and calls the
 * module again.
 */
package ru.evnovel.guestapp.di.module.device.user.user;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import app.data2.MarketingCampaignApi;
import app.data2.OrganizationWalletApi;

import ru.evnovel.guestapp.repository.promocode.EnterPromocodeRepository;
import ru.evnovel.guestapp.usecase.promocode.PromocodeCampaignsUseCase;

public final class EnterPromocodeModule_ProvidePromocodeCampaignsUseCaseFactory implements Provider<PromocodeCampaignsUseCase> {
    private final EnterPromocodeModule module;

    private final Provider<EnterPromocodeRepository> enterPromocodeRepositoryProvider;

    /**
     * Despite its name, this field supplies a MarketingCampaignApi, and that value is passed as
     * the module's second use-case argument.
     */
    private final Provider<MarketingCampaignApi> campaignsRepositoryProvider;

    /**
     * Supplies an OrganizationWalletApi, which is passed as the third use-case argument.
     */
    private final Provider<OrganizationWalletApi> organizationRepositoryProvider;

    public EnterPromocodeModule_ProvidePromocodeCampaignsUseCaseFactory(EnterPromocodeModule module,
            Provider<EnterPromocodeRepository> enterPromocodeRepositoryProvider,
            Provider<MarketingCampaignApi> campaignsRepositoryProvider,
            Provider<OrganizationWalletApi> organizationRepositoryProvider) {
        this.module = module;
        this.enterPromocodeRepositoryProvider = enterPromocodeRepositoryProvider;
        this.campaignsRepositoryProvider = campaignsRepositoryProvider;
        this.organizationRepositoryProvider = organizationRepositoryProvider;
    }

    /**
     * Providers are asked in argument order: repository, campaign API, then wallet API. A provider
     * that throws stops the call before the module is reached.
     */
    @Override
    public PromocodeCampaignsUseCase get() {
        return providePromocodeCampaignsUseCase(module, enterPromocodeRepositoryProvider.get(), campaignsRepositoryProvider.get(), organizationRepositoryProvider.get());
    }

    /**
     * Static alias for the constructor, taking the providers in the same order.
     */
    public static EnterPromocodeModule_ProvidePromocodeCampaignsUseCaseFactory create(EnterPromocodeModule module,
            Provider<EnterPromocodeRepository> enterPromocodeRepositoryProvider,
            Provider<MarketingCampaignApi> campaignsRepositoryProvider,
            Provider<OrganizationWalletApi> organizationRepositoryProvider) {
        return new EnterPromocodeModule_ProvidePromocodeCampaignsUseCaseFactory(module, enterPromocodeRepositoryProvider, campaignsRepositoryProvider, organizationRepositoryProvider);
    }

    /**
     * Takes already-resolved values and the module, so a caller can build the use case without
     * this factory. The module's result is handed to ProviderUtils.checkNotNullProvided before
     * being returned.
     */
    public static PromocodeCampaignsUseCase providePromocodeCampaignsUseCase(
            EnterPromocodeModule instance, EnterPromocodeRepository enterPromocodeRepository,
            MarketingCampaignApi campaignsRepository, OrganizationWalletApi organizationRepository) {
        return ProviderUtils.checkNotNullProvided(instance.providePromocodeCampaignsUseCase(enterPromocodeRepository, campaignsRepository, organizationRepository));
    }
}
