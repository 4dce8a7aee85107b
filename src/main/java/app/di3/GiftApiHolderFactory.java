package app.di3;

import binding.StateBinding;
import com.redmadrobot.plazius.network.ApiFactory;
import com.redmadrobot.plazius.network.ApiHolder;
import im.a_2;
import mk.e_2;
import ru.evnovel.guestapp.network.api.GiftApi;

/**
 * Supplies the ApiHolder for GiftApi. It uses the same ApiFactory and StateBinding as the main and
 * coupon holders.
 */
public final class GiftApiHolderFactory implements a_2<ApiHolder<GiftApi>> {
  private final AppModule module;

  private final a_2<ApiFactory> apiFactory;

  private final a_2<StateBinding> settings;

  public GiftApiHolderFactory(AppModule module, a_2<ApiFactory> apiFactory,
      a_2<StateBinding> settings) {
    this.module = module;
    this.apiFactory = apiFactory;
    this.settings = settings;
  }

  public static GiftApiHolderFactory create(AppModule module, a_2<ApiFactory> apiFactory,
      a_2<StateBinding> settings) {
    return new GiftApiHolderFactory(module, apiFactory, settings);
  }

  public static ApiHolder<GiftApi> provideGiftApi(AppModule module, ApiFactory apiFactory,
      StateBinding settings) {
    // Factory first, then settings, matching module.provideGiftApi.
    return e_2.d(module.provideGiftApi(apiFactory, settings));
  }

  @Override
  public ApiHolder<GiftApi> get() {
    // Each call resolves both providers again.
    return provideGiftApi(module, apiFactory.get(), settings.get());
  }
}
