package app.di4;

import account.UserSession;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.evnovel.network.ApiHolder;
import im.a_2;
import mk.e_2;
import ru.evnovel.guestapp.repository.promocode.PromocodeCampaignsRepository;

/**
 * Builds a PromocodeCampaignsRepository through PaymentProfileModule.providePromocodeRepository,
 * using an ApiHolder and a UserSession.
 */
public final class PromocodeRepositoryFactory implements a_2 {
  private final PaymentProfileModule module;

  private final a_2<ApiHolder<Api>> apiHolderProvider;

  private final a_2<UserSession> settingsProvider;

  public PromocodeRepositoryFactory(
      PaymentProfileModule module,
      a_2<ApiHolder<Api>> apiHolderProvider,
      a_2<UserSession> settingsProvider) {
    this.module = module;
    this.apiHolderProvider = apiHolderProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Both providers are resolved on every call, apiHolder first. A new module call is made each
   * time.
   */
  @Override
  public PromocodeCampaignsRepository get() {
    return e_2.d(
        module.providePromocodeRepository(apiHolderProvider.get(), settingsProvider.get()));
  }

  public static PromocodeRepositoryFactory create(
      PaymentProfileModule module,
      a_2<ApiHolder<Api>> apiHolderProvider,
      a_2<UserSession> settingsProvider) {
    return new PromocodeRepositoryFactory(module, apiHolderProvider, settingsProvider);
  }

  /** Proxies {@link PaymentProfileModule#providePromocodeRepository}. */
  public static PromocodeCampaignsRepository providePromocodeCampaignsRepository(
      PaymentProfileModule instance, ApiHolder<Api> apiHolder, UserSession settings) {
    // Static path, matching get() in argument order.
    return e_2.d(instance.providePromocodeRepository(apiHolder, settings));
  }
}
