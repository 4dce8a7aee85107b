/*
 * Assembles an ActiveVisitsUseCase from a FullOrganizationApi, a VisitApi, a ResourceManager and a
 * CrashReporter. It draws on OrganizationVisitModule. The constructor stores the four providers.
 * get() resolves them in the module method's parameter order and forwards them to
 * provideActiveVisitsUseCase. Dagger's Preconditions throws a NullPointerException if the module
 * returns null. The static method offers the same call for callers with resolved values.
 */
package modules;

import app.data2.FullOrganizationApi;
import app.data2.VisitApi;
import app.di4.OrganizationVisitModule;
import app.resources2.ResourceManager;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import milalia.usecase.ActiveVisitsUseCase;

/**
 * Supplies the ActiveVisitsUseCase of OrganizationVisitModule.provideActiveVisitsUseCase, with
 * organizationRepository, visitRepository, resourceManager, crashReporter from their providers.
 */
public final class OrganizationVisitModule_ProvideActiveVisitsUseCaseFactory implements Provider<ActiveVisitsUseCase> {
  private final OrganizationVisitModule module;
  /**
   * Yields a FullOrganizationApi; the name follows the organizationRepository parameter below.
   */
  private final Provider<FullOrganizationApi> organizationRepositoryProvider;
  private final Provider<VisitApi> visitRepositoryProvider;
  private final Provider<ResourceManager> resourceManagerProvider;
  private final Provider<CrashReporter> crashReporterProvider;

  /**
   * Only assigns the fields. A null provider passed here causes a NullPointerException at the
   * first get(), not at construction.
   */
  public OrganizationVisitModule_ProvideActiveVisitsUseCaseFactory(OrganizationVisitModule module, Provider<FullOrganizationApi> organizationRepositoryProvider, Provider<VisitApi> visitRepositoryProvider, Provider<ResourceManager> resourceManagerProvider, Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.organizationRepositoryProvider = organizationRepositoryProvider;
    this.visitRepositoryProvider = visitRepositoryProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  public static OrganizationVisitModule_ProvideActiveVisitsUseCaseFactory create(OrganizationVisitModule module, Provider<FullOrganizationApi> organizationRepositoryProvider, Provider<VisitApi> visitRepositoryProvider, Provider<ResourceManager> resourceManagerProvider, Provider<CrashReporter> crashReporterProvider) {
    return new OrganizationVisitModule_ProvideActiveVisitsUseCaseFactory(module, organizationRepositoryProvider, visitRepositoryProvider, resourceManagerProvider, crashReporterProvider);
  }

  public static ActiveVisitsUseCase provideActiveVisitsUseCase(OrganizationVisitModule instance, FullOrganizationApi organizationRepository, VisitApi visitRepository, ResourceManager resourceManager, CrashReporter crashReporter) {
    // The module receives the organization source before the visit source, the same order the
    // fields and get() use.
    return Preconditions.checkNotNullFromProvides(instance.provideActiveVisitsUseCase(organizationRepository, visitRepository, resourceManager, crashReporter));
  }

  @Override
  public ActiveVisitsUseCase get() {
    // The four providers are asked left to right. If organizationRepositoryProvider throws, the
    // visit, resource and crash-reporter providers are never asked. A fresh module call is made on
    // every invocation.
    return provideActiveVisitsUseCase(module, organizationRepositoryProvider.get(), visitRepositoryProvider.get(), resourceManagerProvider.get(), crashReporterProvider.get());
  }
}
