/*
 * Adapts CampaignModule.provideCampaignUseCase into a Provider of CampaignsPaginationUseCase.
 * get() resolves an OrganizationSearchApi and a LocationUseCase and passes them with the module to
 * the static provideCampaignsPaginationUseCase. That is the only place the module is called and
 * where a null result is rejected. The fields are declared after the methods, which Java allows.
 * The constructor assigns all three before any get() can run.
 */
package app.di4;

import app.data2.OrganizationSearchApi;
import app.location.LocationUseCase;
import campaigns.pagination.CampaignsPaginationUseCase;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/** Фабрика, предоставляющая CampaignsPaginationUseCase из CampaignModule. */
public final class CampaignModule_ProvideCampaignsPaginationUseCaseFactory implements Provider<CampaignsPaginationUseCase> {
  
  /**
   * Keeps the OrganizationSearchApi and LocationUseCase providers, unresolved until get().
   */
  public CampaignModule_ProvideCampaignsPaginationUseCaseFactory(CampaignModule module,
      Provider<OrganizationSearchApi> organizationSearchApiProvider,
      Provider<LocationUseCase> locationUseCaseProvider) {
    this.module = module;
    this.organizationSearchApiProvider = organizationSearchApiProvider;
    this.locationUseCaseProvider = locationUseCaseProvider;
  }
  
  /**
   * Static shortcut for the constructor; it resolves nothing and checks no argument.
   */
  public static CampaignModule_ProvideCampaignsPaginationUseCaseFactory create(CampaignModule module,
      Provider<OrganizationSearchApi> organizationSearchApiProvider,
      Provider<LocationUseCase> locationUseCaseProvider) {
    return new CampaignModule_ProvideCampaignsPaginationUseCaseFactory(module, organizationSearchApiProvider, locationUseCaseProvider);
  }
  
  /**
   * Builds CampaignsPaginationUseCase through module.provideCampaignUseCase, with OrganizationSearchApi before LocationUseCase. The result passes through Preconditions.checkNotNullFromProvides
   * first.
   */
  public static CampaignsPaginationUseCase provideCampaignsPaginationUseCase(CampaignModule module,
      OrganizationSearchApi organizationSearchApi, LocationUseCase locationUseCase) {
    return Preconditions.checkNotNullFromProvides(module.provideCampaignUseCase(organizationSearchApi, locationUseCase));
  }
  
  @Override
  public CampaignsPaginationUseCase get() {
    // Both providers are resolved per call, so the use case is rebuilt each time.
    return provideCampaignsPaginationUseCase(module, organizationSearchApiProvider.get(), locationUseCaseProvider.get());
  }
  
  /**
   * Final and set once, so every get() calls the same CampaignModule instance.
   */
  private final CampaignModule module;
  
  /**
   * Queried on every get() before locationUseCaseProvider, because Java evaluates call arguments
   * left to right.
   */
  private final Provider<OrganizationSearchApi> organizationSearchApiProvider;
  
  private final Provider<LocationUseCase> locationUseCaseProvider;
}
