/*
 * Dagger factory that yields a ChooseUserLocationRepository by passing a
 * CountriesWithCitiesRepository to the module's provideChooseUserLocationRepository. The
 * constructor and create() only store the module and the provider. get() resolves the dependency
 * and calls the module afresh each time, and nothing is cached here. The static method lets code
 * that already holds the dependency call the module with the same null check.
 */
package citymodules;

import app.di.factories.ChooseUserLocationModule;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.evnovel.guestapp.repository.ChooseUserLocationRepository;
import ru.evnovel.guestapp.repository.CountriesWithCitiesRepository;

/**
 * Supplies the ChooseUserLocationRepository of
 * ChooseUserLocationModule.provideChooseUserLocationRepository, with countriesWithCitiesRepository
 * from their providers.
 */
public final class CitiesModule_ProvideCitiesRepositoryFactory implements Provider<ChooseUserLocationRepository> {
  private final ChooseUserLocationModule module;
  private final Provider<CountriesWithCitiesRepository> countriesWithCitiesRepositoryProvider;

  public CitiesModule_ProvideCitiesRepositoryFactory(ChooseUserLocationModule module, Provider<CountriesWithCitiesRepository> countriesWithCitiesRepositoryProvider) {
    this.module = module;
    this.countriesWithCitiesRepositoryProvider = countriesWithCitiesRepositoryProvider;
  }

  public static CitiesModule_ProvideCitiesRepositoryFactory create(ChooseUserLocationModule module, Provider<CountriesWithCitiesRepository> countriesWithCitiesRepositoryProvider) {
    return new CitiesModule_ProvideCitiesRepositoryFactory(module, countriesWithCitiesRepositoryProvider);
  }

  public static ChooseUserLocationRepository provideChooseUserLocationRepository(ChooseUserLocationModule instance, CountriesWithCitiesRepository countriesWithCitiesRepository) {
    // checkNotNullFromProvides throws when the module method returns null, so callers of get()
    // never receive a null repository.
    return Preconditions.checkNotNullFromProvides(instance.provideChooseUserLocationRepository(countriesWithCitiesRepository));
  }

  @Override
  public ChooseUserLocationRepository get() {
    // The provider is resolved here rather than in the constructor, so the graph can be wired
    // before any repository exists.
    return provideChooseUserLocationRepository(module, countriesWithCitiesRepositoryProvider.get());
  }
}
