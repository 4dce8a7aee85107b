/*
 * Supplies an ApiHolder for Api by passing an ApiFactory and a StateBinding to
 * AppModule.provideApi. Both are resolved from their providers only when get runs. Nothing is
 * resolved or cached at construction, and each get resolves both providers and calls the module
 * again.
 */
package app.di3;

import binding.StateBinding;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiFactory;
import com.redmadrobot.plazius.network.ApiHolder;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ApiHolderFactory implements Provider<ApiHolder<Api>> {
  private final AppModule module;

  private final Provider<ApiFactory> apiFactory;

  private final Provider<StateBinding> settings;

  public ApiHolderFactory(AppModule module, Provider<ApiFactory> apiFactory,
      Provider<StateBinding> settings) {
    this.module = module;
    this.apiFactory = apiFactory;
    this.settings = settings;
  }

  public static ApiHolderFactory create(AppModule module, Provider<ApiFactory> apiFactory,
      Provider<StateBinding> settings) {
    return new ApiHolderFactory(module, apiFactory, settings);
  }

  public static ApiHolder<Api> provideApiHolder(AppModule module, ApiFactory apiFactory,
      StateBinding settings) {
    // The module method called is provideApi, not provideApiHolder. If it returns null,
    // checkNotNullFromProvides throws NullPointerException rather than returning it.
    return Preconditions.checkNotNullFromProvides(module.provideApi(apiFactory, settings));
  }

  @Override
  public ApiHolder<Api> get() {
    return provideApiHolder(module, apiFactory.get(), settings.get());
  }
}
