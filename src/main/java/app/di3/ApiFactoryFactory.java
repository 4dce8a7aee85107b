package app.di3;

import com.redmadrobot.plazius.network.ApiFactory;
import com.redmadrobot.plazius.network.ClientFactory;
import com.redmadrobot.plazius.network.GsonFactory;
import im.a_2;
import mk.e_2;

/**
 * Supplies the ApiFactory, combining the client factory with the Gson factory.
 */
public final class ApiFactoryFactory implements a_2<ApiFactory> {
  private final AppModule module;

  private final a_2<ClientFactory> clientFactory;

  private final a_2<GsonFactory> gsonFactory;

  public ApiFactoryFactory(AppModule module, a_2<ClientFactory> clientFactory,
      a_2<GsonFactory> gsonFactory) {
    this.module = module;
    this.clientFactory = clientFactory;
    this.gsonFactory = gsonFactory;
  }

  public static ApiFactoryFactory create(AppModule module, a_2<ClientFactory> clientFactory,
      a_2<GsonFactory> gsonFactory) {
    return new ApiFactoryFactory(module, clientFactory, gsonFactory);
  }

  public static ApiFactory provideApiFactory(AppModule module, ClientFactory clientFactory,
      GsonFactory gsonFactory) {
    // Client factory first, then Gson factory, matching module.provideApiFactory.
    return e_2.d(module.provideApiFactory(clientFactory, gsonFactory));
  }

  @Override
  public ApiFactory get() {
    // Each call resolves both providers again. The Coupon, Gift and main Api holder factories all
    // depend on the result.
    return provideApiFactory(module, clientFactory.get(), gsonFactory.get());
  }
}
