/*
 * Supplies a CountriesWithCitiesRepository for dependency injection by passing an ApiHolder<Api>
 * from its provider to CountriesWithCitiesModule. get resolves the holder on each call and
 * delegates to the static provide method, which throws NullPointerException if the module returns
 * null.
 */
package app.di.factories;

import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;

import javax.inject.Provider;
import dagger.internal.Preconditions;

import ru.evnovel.guestapp.repository.CountriesWithCitiesRepository;

public final class CountriesWithCitiesRepositoryFactory implements Provider<CountriesWithCitiesRepository> {
  private final CountriesWithCitiesModule module;

  /**
   * The module receives the holder itself, not the Api inside it.
   */
  private final Provider<ApiHolder<Api>> apiHolderProvider;

  public CountriesWithCitiesRepositoryFactory(CountriesWithCitiesModule module,
      Provider<ApiHolder<Api>> apiHolderProvider) {
    this.module = module;
    this.apiHolderProvider = apiHolderProvider;
  }

  public static CountriesWithCitiesRepositoryFactory create(CountriesWithCitiesModule module,
      Provider<ApiHolder<Api>> apiHolderProvider) {
    return new CountriesWithCitiesRepositoryFactory(module, apiHolderProvider);
  }

  public static CountriesWithCitiesRepository provideCountriesWithCitiesRepository(
      CountriesWithCitiesModule instance, ApiHolder<Api> apiHolder) {
    return Preconditions.checkNotNullFromProvides(instance.provideCountriesWithCitiesRepository(apiHolder));
  }

  @Override
  public CountriesWithCitiesRepository get() {
    return provideCountriesWithCitiesRepository(module, apiHolderProvider.get());
  }
}
