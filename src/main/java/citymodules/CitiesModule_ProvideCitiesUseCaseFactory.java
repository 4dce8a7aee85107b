/*
 * Dagger factory that builds a ChooseUserLocationUseCase through the module's
 * provideChooseUserLocationUseCase. It feeds that method a ChooseUserLocationRepository, a
 * LocationRepository and a PersistentStorage. The three providers stay unresolved until get(), so
 * creating the factory touches none of the dependencies. Each get() resolves them again and calls
 * the module again, so any sharing of instances depends on the providers and the module, not on
 * this class.
 */
package citymodules;

import app.di.factories.ChooseUserLocationModule;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.evnovel.guestapp.repository.ChooseUserLocationRepository;
import ru.evnovel.guestapp.repository.LocationRepository;
import ru.evnovel.guestapp.usecase.city_select.ChooseUserLocationUseCase;

/**
 * Supplies the ChooseUserLocationUseCase of
 * ChooseUserLocationModule.provideChooseUserLocationUseCase, with repository, locationRepository,
 * storage from their providers.
 */
public final class CitiesModule_ProvideCitiesUseCaseFactory implements Provider<ChooseUserLocationUseCase> {
  private final ChooseUserLocationModule module;
  private final Provider<ChooseUserLocationRepository> repositoryProvider;
  private final Provider<LocationRepository> locationRepositoryProvider;
  private final Provider<PersistentStorage> storageProvider;

  public CitiesModule_ProvideCitiesUseCaseFactory(ChooseUserLocationModule module, Provider<ChooseUserLocationRepository> repositoryProvider, Provider<LocationRepository> locationRepositoryProvider, Provider<PersistentStorage> storageProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.storageProvider = storageProvider;
  }

  public static CitiesModule_ProvideCitiesUseCaseFactory create(ChooseUserLocationModule module, Provider<ChooseUserLocationRepository> repositoryProvider, Provider<LocationRepository> locationRepositoryProvider, Provider<PersistentStorage> storageProvider) {
    return new CitiesModule_ProvideCitiesUseCaseFactory(module, repositoryProvider, locationRepositoryProvider, storageProvider);
  }

  public static ChooseUserLocationUseCase provideChooseUserLocationUseCase(ChooseUserLocationModule instance, ChooseUserLocationRepository repository, LocationRepository locationRepository, PersistentStorage storage) {
    // checkNotNullFromProvides turns a null returned by the module into an exception, so a missing
    // use case fails here instead of later at its first use.
    return Preconditions.checkNotNullFromProvides(instance.provideChooseUserLocationUseCase(repository, locationRepository, storage));
  }

  @Override
  public ChooseUserLocationUseCase get() {
    // The providers are asked in argument order (repository, location repository, storage), which
    // is the order any side effects of creating them happen in.
    return provideChooseUserLocationUseCase(module, repositoryProvider.get(), locationRepositoryProvider.get(), storageProvider.get());
  }
}
