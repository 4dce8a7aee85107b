/*
 * Supplies an ApiHolder for GiftApi by passing an ApiFactory and a StateBinding to
 * AppModule.provideGiftApi. Both are resolved from their providers at call time. Only references
 * are stored at construction, and each get resolves both providers and calls the module again,
 * without caching.
 */
package app.di3;

import binding.StateBinding;
import com.redmadrobot.plazius.network.ApiFactory;
import com.redmadrobot.plazius.network.ApiHolder;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import ru.evnovel.guestapp.network.api.GiftApi;

public final class GiftApiHolderFactory implements Provider<ApiHolder<GiftApi>> {
  private final AppModule module;

  private final Provider<ApiFactory> apiFactory;

  private final Provider<StateBinding> settings;

  public GiftApiHolderFactory(AppModule module, Provider<ApiFactory> apiFactory,
      Provider<StateBinding> settings) {
    this.module = module;
    this.apiFactory = apiFactory;
    this.settings = settings;
  }

  public static GiftApiHolderFactory create(AppModule module, Provider<ApiFactory> apiFactory,
      Provider<StateBinding> settings) {
    return new GiftApiHolderFactory(module, apiFactory, settings);
  }

  public static ApiHolder<GiftApi> provideGiftApi(AppModule module, ApiFactory apiFactory,
      StateBinding settings) {
    // If provideGiftApi returns null, checkNotNullFromProvides throws NullPointerException rather
    // than passing it on.
    return Preconditions.checkNotNullFromProvides(module.provideGiftApi(apiFactory, settings));
  }

  @Override
  public ApiHolder<GiftApi> get() {
    return provideGiftApi(module, apiFactory.get(), settings.get());
  }
}
