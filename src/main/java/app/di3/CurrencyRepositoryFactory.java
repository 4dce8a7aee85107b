/*
 * Supplies a CurrencyRepository by resolving an ApiHolder for Api and a ResourceManager at get
 * time and handing both to AppModule.provideCurrencyRepository. The create and constructor paths
 * only store providers. No repository is cached, so each get resolves both providers and asks the
 * module for a new result.
 */
package app.di3;

import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import app.resources2.ResourceManager;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import ru.evnovel.guestapp.repository.CurrencyRepository;

public final class CurrencyRepositoryFactory implements Provider<CurrencyRepository> {
  private final AppModule module;

  private final Provider<ApiHolder<Api>> apiHolder;

  private final Provider<ResourceManager> cache;

  public CurrencyRepositoryFactory(AppModule module, Provider<ApiHolder<Api>> apiHolder,
      Provider<ResourceManager> cache) {
    this.module = module;
    this.apiHolder = apiHolder;
    this.cache = cache;
  }

  public static CurrencyRepositoryFactory create(AppModule module,
      Provider<ApiHolder<Api>> apiHolder, Provider<ResourceManager> cache) {
    return new CurrencyRepositoryFactory(module, apiHolder, cache);
  }

  public static CurrencyRepository provideCurrencyRepository(AppModule module,
      ApiHolder<Api> apiHolder, ResourceManager cache) {
    // A null repository from the module causes a NullPointerException here instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(module.provideCurrencyRepository(apiHolder, cache));
  }

  @Override
  public CurrencyRepository get() {
    return provideCurrencyRepository(module, apiHolder.get(), cache.get());
  }
}
