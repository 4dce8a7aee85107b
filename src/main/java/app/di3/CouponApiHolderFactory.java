/*
 * Supplies an ApiHolder for CouponApi from AppModule.provideCouponApi. It feeds the module an
 * ApiFactory and a StateBinding, which are resolved from their providers only when get runs. No
 * result is kept, so each get resolves both providers and calls the module again.
 */
package app.di3;

import binding.StateBinding;
import com.redmadrobot.plazius.network.ApiFactory;
import com.redmadrobot.plazius.network.ApiHolder;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import ru.evnovel.guestapp.network.api.CouponApi;

public final class CouponApiHolderFactory implements Provider<ApiHolder<CouponApi>> {
  private final AppModule module;

  private final Provider<ApiFactory> apiFactory;

  private final Provider<StateBinding> settings;

  public CouponApiHolderFactory(AppModule module, Provider<ApiFactory> apiFactory,
      Provider<StateBinding> settings) {
    this.module = module;
    this.apiFactory = apiFactory;
    this.settings = settings;
  }

  public static CouponApiHolderFactory create(AppModule module, Provider<ApiFactory> apiFactory,
      Provider<StateBinding> settings) {
    return new CouponApiHolderFactory(module, apiFactory, settings);
  }

  public static ApiHolder<CouponApi> provideCouponApi(AppModule module, ApiFactory apiFactory,
      StateBinding settings) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException instead of
    // returning it.
    return Preconditions.checkNotNullFromProvides(module.provideCouponApi(apiFactory, settings));
  }

  @Override
  public ApiHolder<CouponApi> get() {
    return provideCouponApi(module, apiFactory.get(), settings.get());
  }
}
