/*
 * Assembles an ActiveSearchUseCase from four collaborators: the ActiveSearchRepository, a
 * LocationRepository, a ResourceManager and a CrashReporter. Each get() resolves all four
 * providers and hands the values to ActiveSearchModule.provideActiveSearchUseCase. The result
 * passes through ProviderUtils.requireNonNullObject. The repository also arrives through a
 * Provider, so whoever supplies that provider decides whether it is shared or rebuilt, not this
 * factory.
 */
package ru.evnovel.guestapp.di.module.device.user;

import app.resources2.ResourceManager;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import ru.evnovel.guestapp.repository.ActiveSearchRepository;
import ru.evnovel.guestapp.repository.LocationRepository;
import ru.evnovel.guestapp.usecase.active_search.ActiveSearchUseCase;

public final class ActiveSearchModule_ProvideActiveSearchUseCaseFactory implements Provider<ActiveSearchUseCase> {
  private final ActiveSearchModule module;

  private final Provider<ActiveSearchRepository> repositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  /**
   * Only stores the providers without calling them, so no dependency is created until get() runs.
   */
  public ActiveSearchModule_ProvideActiveSearchUseCaseFactory(ActiveSearchModule module,
      Provider<ActiveSearchRepository> repositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  public static ActiveSearchModule_ProvideActiveSearchUseCaseFactory create(
      ActiveSearchModule module, Provider<ActiveSearchRepository> repositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new ActiveSearchModule_ProvideActiveSearchUseCaseFactory(module, repositoryProvider, locationRepositoryProvider, resourceManagerProvider, crashReporterProvider);
  }

  /**
   * Static variant for callers that already hold the four dependencies. The parameter order
   * (repository, location, resources, crash reporter) must match the module method.
   */
  public static ActiveSearchUseCase provideActiveSearchUseCase(ActiveSearchModule instance,
      ActiveSearchRepository repository, LocationRepository locationRepository,
      ResourceManager resourceManager, CrashReporter crashReporter) {
    return ProviderUtils.requireNonNullObject(instance.provideActiveSearchUseCase(repository, locationRepository, resourceManager, crashReporter));
  }

  @Override
  public ActiveSearchUseCase get() {
    // All four providers are queried left to right before the module runs. If one of them throws,
    // the remaining providers are skipped and no use case is built.
    return provideActiveSearchUseCase(module, repositoryProvider.get(), locationRepositoryProvider.get(), resourceManagerProvider.get(), crashReporterProvider.get());
  }
}
