/*
 * Supplies a MapLocationUseCase by passing the LocationRepository from its provider to
 * LocationModule, the same module type that LocationRepositoryFactory uses. get resolves the
 * repository on each call, and the static provide method throws NullPointerException if the module
 * returns null.
 */
package app.di.factories;

import javax.inject.Provider;
import dagger.internal.Preconditions;

import ru.evnovel.guestapp.repository.LocationRepository;
import ru.evnovel.guestapp.usecase.location.MapLocationUseCase;

public final class MapLocationUseCaseFactory implements Provider<MapLocationUseCase> {
  private final LocationModule module;

  private final Provider<LocationRepository> locationRepositoryProvider;

  public MapLocationUseCaseFactory(LocationModule module,
      Provider<LocationRepository> locationRepositoryProvider) {
    this.module = module;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  public static MapLocationUseCaseFactory create(LocationModule module,
      Provider<LocationRepository> locationRepositoryProvider) {
    return new MapLocationUseCaseFactory(module, locationRepositoryProvider);
  }

  public static MapLocationUseCase provideMapLocationUseCase(LocationModule instance,
      LocationRepository locationRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideMapLocationUseCase(locationRepository));
  }

  @Override
  public MapLocationUseCase get() {
    // Whether this repository is shared with other consumers depends on how its provider is bound,
    // not on this class.
    return provideMapLocationUseCase(module, locationRepositoryProvider.get());
  }
}
