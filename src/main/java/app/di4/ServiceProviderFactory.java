package app.di4;

import app.data2.OrganizationListApi;
import app.location.LocationUseCase;
import app.organization4.OrganizationListViewModel;
import im.a_2;
import mk.e_2;

/**
 * Supplies an OrganizationListViewModel from the module's provideNetworkLocationUseCase, which
 * takes an organization list API and a LocationUseCase.
 */
public final class ServiceProviderFactory implements a_2<OrganizationListViewModel> {
  private final NetworkModule module;

  private final a_2<OrganizationListApi> organizationListApiProvider;

  private final a_2<LocationUseCase> locationUseCaseProvider;

  public ServiceProviderFactory(NetworkModule module,
      a_2<OrganizationListApi> organizationListApiProvider,
      a_2<LocationUseCase> locationUseCaseProvider) {
    this.module = module;
    this.organizationListApiProvider = organizationListApiProvider;
    this.locationUseCaseProvider = locationUseCaseProvider;
  }

  public static ServiceProviderFactory create(NetworkModule module,
      a_2<OrganizationListApi> organizationListApiProvider,
      a_2<LocationUseCase> locationUseCaseProvider) {
    return new ServiceProviderFactory(module, organizationListApiProvider, locationUseCaseProvider);
  }

  /**
   * The organization list API goes to the module first and the location use case second.
   */
  public static OrganizationListViewModel provideService(NetworkModule module,
      OrganizationListApi organizationListApi, LocationUseCase locationUseCase) {
    return e_2.d(module.provideNetworkLocationUseCase(organizationListApi, locationUseCase));
  }

  @Override
  public OrganizationListViewModel get() {
    return provideService(module, organizationListApiProvider.get(), locationUseCaseProvider.get());
  }
}
