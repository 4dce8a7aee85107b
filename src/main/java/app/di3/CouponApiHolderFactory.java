package app.di3;

import binding.StateBinding;
import com.redmadrobot.plazius.network.ApiFactory;
import com.redmadrobot.plazius.network.ApiHolder;
import im.a_2;
import mk.e_2;
import ru.evnovel.guestapp.network.api.CouponApi;

/**
 * Supplies the ApiHolder for CouponApi. It uses the same ApiFactory and StateBinding as the main
 * Api holder.
 */
public final class CouponApiHolderFactory implements a_2<ApiHolder<CouponApi>> {
  private final AppModule module;

  private final a_2<ApiFactory> apiFactory;

  private final a_2<StateBinding> settings;

  public CouponApiHolderFactory(AppModule module, a_2<ApiFactory> apiFactory,
      a_2<StateBinding> settings) {
    this.module = module;
    this.apiFactory = apiFactory;
    this.settings = settings;
  }

  public static CouponApiHolderFactory create(AppModule module, a_2<ApiFactory> apiFactory,
      a_2<StateBinding> settings) {
    return new CouponApiHolderFactory(module, apiFactory, settings);
  }

  public static ApiHolder<CouponApi> provideCouponApi(AppModule module, ApiFactory apiFactory,
      StateBinding settings) {
    // Factory first, then settings, matching module.provideCouponApi.
    return e_2.d(module.provideCouponApi(apiFactory, settings));
  }

  @Override
  public ApiHolder<CouponApi> get() {
    // Each call resolves both providers again. Sharing a holder between calls depends on those
    // providers and the module.
    return provideCouponApi(module, apiFactory.get(), settings.get());
  }
}
