package app.di3;

import com.redmadrobot.plazius.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import app.resources2.ResourceManager;
import im.a_2;
import mk.e_2;
import ru.evnovel.guestapp.repository.CurrencyRepository;

/**
 * Supplies the CurrencyRepository from the main Api holder and the ResourceManager held in the
 * field named cache.
 */
public final class CurrencyRepositoryFactory implements a_2<CurrencyRepository> {
  private final AppModule module;

  private final a_2<ApiHolder<Api>> apiHolder;

  private final a_2<ResourceManager> cache;

  public CurrencyRepositoryFactory(AppModule module, a_2<ApiHolder<Api>> apiHolder,
      a_2<ResourceManager> cache) {
    this.module = module;
    this.apiHolder = apiHolder;
    this.cache = cache;
  }

  public static CurrencyRepositoryFactory create(AppModule module,
      a_2<ApiHolder<Api>> apiHolder, a_2<ResourceManager> cache) {
    return new CurrencyRepositoryFactory(module, apiHolder, cache);
  }

  public static CurrencyRepository provideCurrencyRepository(AppModule module,
      ApiHolder<Api> apiHolder, ResourceManager cache) {
    // The ApiHolder must come before the ResourceManager, matching
    // module.provideCurrencyRepository.
    return e_2.d(module.provideCurrencyRepository(apiHolder, cache));
  }

  @Override
  public CurrencyRepository get() {
    // Each call resolves the Api holder, and through it the ApiFactory and settings, again.
    return provideCurrencyRepository(module, apiHolder.get(), cache.get());
  }
}
