package app.di4;

import app.data2.OrganizationSearchApi;
import app.location.LocationUseCase;
import campaigns.pagination.CampaignsPaginationUseCase;
import im.a_2;
import mk.e_2;

/** Фабрика, предоставляющая CampaignsPaginationUseCase из CampaignModule. */
public final class ProcessorFactory2 implements a_2<CampaignsPaginationUseCase> {
  
  /**
   * Keeps the OrganizationSearchApi and LocationUseCase providers, unresolved until get().
   */
  public ProcessorFactory2(CampaignModule module,
      a_2<OrganizationSearchApi> organizationSearchApiProvider,
      a_2<LocationUseCase> locationUseCaseProvider) {
    this.module = module;
    this.organizationSearchApiProvider = organizationSearchApiProvider;
    this.locationUseCaseProvider = locationUseCaseProvider;
  }
  
  public static ProcessorFactory2 create(CampaignModule module,
      a_2<OrganizationSearchApi> organizationSearchApiProvider,
      a_2<LocationUseCase> locationUseCaseProvider) {
    return new ProcessorFactory2(module, organizationSearchApiProvider, locationUseCaseProvider);
  }
  
  /**
   * Builds CampaignsPaginationUseCase through module.provideCampaignUseCase despite this method's
   * name, with OrganizationSearchApi before LocationUseCase. The result passes through e_2.d
   * first.
   */
  public static CampaignsPaginationUseCase provideProcessor(CampaignModule module,
      OrganizationSearchApi organizationSearchApi, LocationUseCase locationUseCase) {
    return e_2.d(module.provideCampaignUseCase(organizationSearchApi, locationUseCase));
  }
  
  @Override
  public CampaignsPaginationUseCase get() {
    // Both providers are resolved per call, so the use case is rebuilt each time.
    return provideProcessor(module, organizationSearchApiProvider.get(), locationUseCaseProvider.get());
  }
  
  private final CampaignModule module;
  
  private final a_2<OrganizationSearchApi> organizationSearchApiProvider;
  
  private final a_2<LocationUseCase> locationUseCaseProvider;
}
