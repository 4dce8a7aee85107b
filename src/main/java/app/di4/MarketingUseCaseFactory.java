package app.di4;

import app.data2.FullOrganizationApi;
import im.a_2;
import mk.e_2;
import ru.evnovel.guestapp.core.repository.GiftRepository;
import ru.evnovel.guestapp.usecase.place.MarketingCampaignsAndGiftsUseCase;

/**
 * Builds a MarketingCampaignsAndGiftsUseCase from PlaceModule2 out of a FullOrganizationApi and a
 * GiftRepository. A new module call is made on every get().
 */
public final class MarketingUseCaseFactory implements a_2 {
  private final PlaceModule2 module;

  private final a_2<FullOrganizationApi> campaignsProvider;

  private final a_2<GiftRepository> giftRepositoryProvider;

  public MarketingUseCaseFactory(
      PlaceModule2 module,
      a_2<FullOrganizationApi> campaignsProvider,
      a_2<GiftRepository> giftRepositoryProvider) {
    this.module = module;
    this.campaignsProvider = campaignsProvider;
    this.giftRepositoryProvider = giftRepositoryProvider;
  }

  /**
   * The campaigns provider is resolved before the gift repository provider. The result goes
   * through e_2.d.
   */
  @Override
  public MarketingCampaignsAndGiftsUseCase get() {
    return e_2.d(
        module.provideMarketingCampaignsAndGiftsUseCase(
            campaignsProvider.get(), giftRepositoryProvider.get()));
  }

  public static MarketingUseCaseFactory create(
      PlaceModule2 module,
      a_2<FullOrganizationApi> campaignsProvider,
      a_2<GiftRepository> giftRepositoryProvider) {
    return new MarketingUseCaseFactory(module, campaignsProvider, giftRepositoryProvider);
  }

  /** Proxies {@link PlaceModule2#provideMarketingCampaignsAndGiftsUseCase}. */
  public static MarketingCampaignsAndGiftsUseCase provideMarketingCampaignsAndGifts(
      PlaceModule2 instance,
      FullOrganizationApi campaignRepository,
      GiftRepository giftRepository) {
    // Static path with the same argument order as get(). Keep the two matched.
    return e_2.d(
        instance.provideMarketingCampaignsAndGiftsUseCase(campaignRepository, giftRepository));
  }
}
