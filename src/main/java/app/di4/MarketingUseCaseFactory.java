/*
 * Produces a MarketingCampaignsAndGiftsUseCase from a FullOrganizationApi and a GiftRepository by
 * delegating to PlaceModule2. Instances keep the module and two providers and resolve both on each
 * get(), so repeated calls invoke the module again rather than returning a stored object. The
 * static proxy skips the providers and takes resolved values directly. Either way, a null from the
 * module is rejected by checkNotNullFromProvides.
 */
package app.di4;

import app.data2.FullOrganizationApi;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import ru.evnovel.guestapp.core.repository.GiftRepository;
import ru.evnovel.guestapp.usecase.place.MarketingCampaignsAndGiftsUseCase;

public final class MarketingUseCaseFactory implements Provider {
  private final PlaceModule2 module;

  private final Provider<FullOrganizationApi> campaignsProvider;

  private final Provider<GiftRepository> giftRepositoryProvider;

  public MarketingUseCaseFactory(
      PlaceModule2 module,
      Provider<FullOrganizationApi> campaignsProvider,
      Provider<GiftRepository> giftRepositoryProvider) {
    this.module = module;
    this.campaignsProvider = campaignsProvider;
    this.giftRepositoryProvider = giftRepositoryProvider;
  }

  /**
   * The campaigns provider is resolved before the gift repository provider. The result goes
   * through Preconditions.checkNotNullFromProvides.
   */
  @Override
  public MarketingCampaignsAndGiftsUseCase get() {
    return Preconditions.checkNotNullFromProvides(
        module.provideMarketingCampaignsAndGiftsUseCase(
            campaignsProvider.get(), giftRepositoryProvider.get()));
  }

  /**
   * Only stores the module and providers. Neither provider is consulted until get() runs, so
   * construction succeeds even if a dependency cannot yet be built.
   */
  public static MarketingUseCaseFactory create(
      PlaceModule2 module,
      Provider<FullOrganizationApi> campaignsProvider,
      Provider<GiftRepository> giftRepositoryProvider) {
    return new MarketingUseCaseFactory(module, campaignsProvider, giftRepositoryProvider);
  }

  /** Proxies {@link PlaceModule2#provideMarketingCampaignsAndGiftsUseCase}. */
  public static MarketingCampaignsAndGiftsUseCase provideMarketingCampaignsAndGifts(
      PlaceModule2 instance,
      FullOrganizationApi campaignRepository,
      GiftRepository giftRepository) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideMarketingCampaignsAndGiftsUseCase(campaignRepository, giftRepository));
  }
}
