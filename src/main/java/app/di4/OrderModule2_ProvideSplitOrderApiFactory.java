package app.di4;

import account.UserSession;
import app.data2.SplitOrderApi;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Has no provider fields. Only the static provideSplitOrderApi can produce a SplitOrderApi.
 */
public final class OrderModule2_ProvideSplitOrderApiFactory implements Provider {
  // No provider fields are held, so there is nothing to provide from an instance.
  @Override
  public SplitOrderApi get() {
    // The instance path always throws.
    throw new IllegalStateException();
  }

  /** Proxies {@link OrderModule2#provideSplitOrderApi}. */
  public static SplitOrderApi provideSplitOrderApi(
      OrderModule2 module, ApiHolder<Api> apiHolder, UserSession config) {
    // The caller must pass the OrderModule2 instance, ApiHolder and UserSession directly.
    return Preconditions.checkNotNullFromProvides(module.provideSplitOrderApi(apiHolder, config));
  }
}
