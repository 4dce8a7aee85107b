/*
 * Creates a PromocodeCampaignsRepository by passing an ApiHolder and a UserSession to
 * PaymentProfileModule.providePromocodeRepository. The instance path resolves both providers on
 * every get() and calls the module each time. The static proxy accepts values already resolved.
 * Both paths throw instead of returning null.
 */
package app.di4;

import account.UserSession;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import ru.evnovel.guestapp.repository.promocode.PromocodeCampaignsRepository;

public final class PromocodeRepositoryFactory implements Provider {
  private final PaymentProfileModule module;

  private final Provider<ApiHolder<Api>> apiHolderProvider;

  private final Provider<UserSession> settingsProvider;

  public PromocodeRepositoryFactory(
      PaymentProfileModule module,
      Provider<ApiHolder<Api>> apiHolderProvider,
      Provider<UserSession> settingsProvider) {
    this.module = module;
    this.apiHolderProvider = apiHolderProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public PromocodeCampaignsRepository get() {
    // The API holder is resolved before the session because arguments are evaluated left to right.
    // An exception from either provider stops the module call.
    return Preconditions.checkNotNullFromProvides(
        module.providePromocodeRepository(apiHolderProvider.get(), settingsProvider.get()));
  }

  public static PromocodeRepositoryFactory create(
      PaymentProfileModule module,
      Provider<ApiHolder<Api>> apiHolderProvider,
      Provider<UserSession> settingsProvider) {
    // Nothing is resolved here; the providers are kept for later get() calls.
    return new PromocodeRepositoryFactory(module, apiHolderProvider, settingsProvider);
  }

  /** Proxies {@link PaymentProfileModule#providePromocodeRepository}. */
  public static PromocodeCampaignsRepository providePromocodeCampaignsRepository(
      PaymentProfileModule instance, ApiHolder<Api> apiHolder, UserSession settings) {
    return Preconditions.checkNotNullFromProvides(instance.providePromocodeRepository(apiHolder, settings));
  }
}
