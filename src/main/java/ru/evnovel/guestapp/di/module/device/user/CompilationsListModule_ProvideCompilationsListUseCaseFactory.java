package ru.evnovel.guestapp.di.module.device.user;

import com.redmadrobot.evnovel.model.storage.PersistentStorage;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import ru.evnovel.guestapp.repository.LocationRepository;
import ru.evnovel.guestapp.repository.compilation.CompilationsListRepository;
import ru.evnovel.guestapp.usecase.compilation.CompilationsListUseCase;

public final class CompilationsListModule_ProvideCompilationsListUseCaseFactory implements Provider<CompilationsListUseCase> {
  private final CompilationsListModule module;

  /**
   * The repository also comes through a provider, so building it is deferred until this factory's
   * get() resolves it.
   */
  private final Provider<CompilationsListRepository> repositoryProvider;

  private final Provider<PersistentStorage> persistentStorageProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  /**
   * Stores the providers without invoking them. A null module is accepted here and fails only when
   * get() calls into it.
   */
  public CompilationsListModule_ProvideCompilationsListUseCaseFactory(
      CompilationsListModule module, Provider<CompilationsListRepository> repositoryProvider,
      Provider<PersistentStorage> persistentStorageProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.persistentStorageProvider = persistentStorageProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  public static CompilationsListModule_ProvideCompilationsListUseCaseFactory create(
      CompilationsListModule module, Provider<CompilationsListRepository> repositoryProvider,
      Provider<PersistentStorage> persistentStorageProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    return new CompilationsListModule_ProvideCompilationsListUseCaseFactory(module, repositoryProvider, persistentStorageProvider, locationRepositoryProvider);
  }

  public static CompilationsListUseCase provideCompilationsListUseCase(
      CompilationsListModule instance, CompilationsListRepository repository,
      PersistentStorage persistentStorage, LocationRepository locationRepository) {
    return ProviderUtils.requireNonNullObject(instance.provideCompilationsListUseCase(repository, persistentStorage, locationRepository));
  }

  @Override
  public CompilationsListUseCase get() {
    // Example: with repository, storage and location providers A, B and C, the calls run as
    // A.get(), B.get(), C.get(), then the module method.
    return provideCompilationsListUseCase(module, repositoryProvider.get(), persistentStorageProvider.get(), locationRepositoryProvider.get());
  }
}
