package app.di3;

import binding.StateBinding;
import com.redmadrobot.plazius.network.Api;
import com.redmadrobot.plazius.network.ApiFactory;
import com.redmadrobot.plazius.network.ApiHolder;
import im.a_2;
import mk.e_2;

/**
 * Supplies the ApiHolder for the main Api from an ApiFactory and the StateBinding settings.
 */
public final class ApiHolderFactory implements a_2<ApiHolder<Api>> {
  private final AppModule module;

  private final a_2<ApiFactory> apiFactory;

  private final a_2<StateBinding> settings;

  public ApiHolderFactory(AppModule module, a_2<ApiFactory> apiFactory,
      a_2<StateBinding> settings) {
    this.module = module;
    this.apiFactory = apiFactory;
    this.settings = settings;
  }

  public static ApiHolderFactory create(AppModule module, a_2<ApiFactory> apiFactory,
      a_2<StateBinding> settings) {
    return new ApiHolderFactory(module, apiFactory, settings);
  }

  public static ApiHolder<Api> provideApiHolder(AppModule module, ApiFactory apiFactory,
      StateBinding settings) {
    // Passes the factory before the settings, matching module.provideApi.
    return e_2.d(module.provideApi(apiFactory, settings));
  }

  @Override
  public ApiHolder<Api> get() {
    // Both providers are resolved on each call, so any change in the settings provider is seen by
    // the next holder built.
    return provideApiHolder(module, apiFactory.get(), settings.get());
  }
}
