/*
 * Supplies an ApiFactory built by AppModule.provideApiFactory from a ClientFactory and a
 * GsonFactory. The constructor and create only store the three references. Each get resolves both
 * providers in order and calls the module again, so no instance is cached here.
 */
package app.di3;

import com.redmadrobot.plazius.network.ApiFactory;
import com.redmadrobot.plazius.network.ClientFactory;
import com.redmadrobot.plazius.network.GsonFactory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ApiFactoryFactory implements Provider<ApiFactory> {
  private final AppModule module;

  private final Provider<ClientFactory> clientFactory;

  private final Provider<GsonFactory> gsonFactory;

  public ApiFactoryFactory(AppModule module, Provider<ClientFactory> clientFactory,
      Provider<GsonFactory> gsonFactory) {
    this.module = module;
    this.clientFactory = clientFactory;
    this.gsonFactory = gsonFactory;
  }

  public static ApiFactoryFactory create(AppModule module, Provider<ClientFactory> clientFactory,
      Provider<GsonFactory> gsonFactory) {
    return new ApiFactoryFactory(module, clientFactory, gsonFactory);
  }

  public static ApiFactory provideApiFactory(AppModule module, ClientFactory clientFactory,
      GsonFactory gsonFactory) {
    // A null result from the module method becomes a NullPointerException here instead of reaching
    // callers.
    return Preconditions.checkNotNullFromProvides(module.provideApiFactory(clientFactory, gsonFactory));
  }

  @Override
  public ApiFactory get() {
    return provideApiFactory(module, clientFactory.get(), gsonFactory.get());
  }
}
