/*
 * Supplies a ChooseUserLocationRepository for dependency injection by asking
 * ChooseUserLocationModule to build one from a CountriesWithCitiesRepository. get resolves that
 * repository from its provider on each call and hands both objects to the static provide method.
 */
package app.di.factories;

import javax.inject.Provider;
import dagger.internal.Preconditions;

import ru.evnovel.guestapp.repository.ChooseUserLocationRepository;
import ru.evnovel.guestapp.repository.CountriesWithCitiesRepository;

public final class ChooseUserLocationRepositoryFactory implements Provider<ChooseUserLocationRepository> {
  private final ChooseUserLocationModule module;

  private final Provider<CountriesWithCitiesRepository> countriesWithCitiesRepositoryProvider;

  public ChooseUserLocationRepositoryFactory(ChooseUserLocationModule module,
      Provider<CountriesWithCitiesRepository> countriesWithCitiesRepositoryProvider) {
    this.module = module;
    this.countriesWithCitiesRepositoryProvider = countriesWithCitiesRepositoryProvider;
  }

  public static ChooseUserLocationRepositoryFactory create(ChooseUserLocationModule module,
      Provider<CountriesWithCitiesRepository> countriesWithCitiesRepositoryProvider) {
    return new ChooseUserLocationRepositoryFactory(module, countriesWithCitiesRepositoryProvider);
  }

  /**
   * Static so a caller that already holds the module and repository can skip the Provider. A null
   * from the module makes checkNotNullFromProvides throw NullPointerException.
   */
  public static ChooseUserLocationRepository provideChooseUserLocationRepository(
      ChooseUserLocationModule instance,
      CountriesWithCitiesRepository countriesWithCitiesRepository) {
    // Every provide method passes the module's result through Preconditions.checkNotNullFromProvides before returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideChooseUserLocationRepository(countriesWithCitiesRepository));
  }

  @Override
  public ChooseUserLocationRepository get() {
    // Nothing is cached here, so each call reaches the provider and the module again.
    return provideChooseUserLocationRepository(module, countriesWithCitiesRepositoryProvider.get());
  }
}
