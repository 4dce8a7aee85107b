/*
 * Builds a ChooseUserLocationUseCase for dependency injection from a ChooseUserLocationRepository,
 * a LocationRepository and a PersistentStorage. Each get resolves all three providers and passes
 * the results, with the module, to the static provideChooseUserLocationUseCase. That method calls
 * the module and throws NullPointerException if the result is null. create only wraps the
 * constructor, and nothing is cached, so every get reaches the module again.
 */
package app.di.factories;

import com.redmadrobot.evnovel.model.storage.PersistentStorage;

import javax.inject.Provider;
import dagger.internal.Preconditions;

import ru.evnovel.guestapp.repository.ChooseUserLocationRepository;
import ru.evnovel.guestapp.repository.LocationRepository;
import ru.evnovel.guestapp.usecase.city_select.ChooseUserLocationUseCase;

public final class ChooseUserLocationUseCaseFactory implements Provider<ChooseUserLocationUseCase> {
  private final ChooseUserLocationModule module;

  private final Provider<ChooseUserLocationRepository> chooseUserLocationRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<PersistentStorage> persistentStorageProvider;

  public ChooseUserLocationUseCaseFactory(ChooseUserLocationModule module,
      Provider<ChooseUserLocationRepository> chooseUserLocationRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<PersistentStorage> persistentStorageProvider) {
    this.module = module;
    this.chooseUserLocationRepositoryProvider = chooseUserLocationRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.persistentStorageProvider = persistentStorageProvider;
  }

  public static ChooseUserLocationUseCaseFactory create(ChooseUserLocationModule module,
      Provider<ChooseUserLocationRepository> chooseUserLocationRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<PersistentStorage> persistentStorageProvider) {
    return new ChooseUserLocationUseCaseFactory(module, chooseUserLocationRepositoryProvider,
        locationRepositoryProvider, persistentStorageProvider);
  }

  /**
   * Usable without providers when the three objects are already at hand; the arguments go to the
   * module in the same order they arrive.
   */
  public static ChooseUserLocationUseCase provideChooseUserLocationUseCase(
      ChooseUserLocationModule instance,
      ChooseUserLocationRepository chooseUserLocationRepository,
      LocationRepository locationRepository, PersistentStorage persistentStorage) {
    return Preconditions.checkNotNullFromProvides(instance.provideChooseUserLocationUseCase(chooseUserLocationRepository,
        locationRepository, persistentStorage));
  }

  @Override
  public ChooseUserLocationUseCase get() {
    // Java evaluates arguments left to right, so the repository provider is called first, then
    // location, then storage.
    return provideChooseUserLocationUseCase(module, chooseUserLocationRepositoryProvider.get(),
        locationRepositoryProvider.get(), persistentStorageProvider.get());
  }
}
