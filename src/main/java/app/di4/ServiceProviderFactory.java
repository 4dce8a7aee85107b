package app.di4;

import app.data2.OrganizationListApi;
import app.location.LocationUseCase;
import app.organization4.OrganizationListViewModel;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies an OrganizationListViewModel from the module's provideNetworkLocationUseCase, which
 * takes an organization list API and a LocationUseCase.
 */
public final class ServiceProviderFactory implements Provider<OrganizationListViewModel> {
  private final NetworkModule module;

  private final Provider<OrganizationListApi> organizationListApiProvider;

  private final Provider<LocationUseCase> locationUseCaseProvider;

  public ServiceProviderFactory(NetworkModule module,
      Provider<OrganizationListApi> organizationListApiProvider,
      Provider<LocationUseCase> locationUseCaseProvider) {
    this.module = module;
    this.organizationListApiProvider = organizationListApiProvider;
    this.locationUseCaseProvider = locationUseCaseProvider;
  }

  public static ServiceProviderFactory create(NetworkModule module,
      Provider<OrganizationListApi> organizationListApiProvider,
      Provider<LocationUseCase> locationUseCaseProvider) {
    return new ServiceProviderFactory(module, organizationListApiProvider, locationUseCaseProvider);
  }

  /**
   * The organization list API goes to the module first and the location use case second.
   */
  public static OrganizationListViewModel provideService(NetworkModule module,
      OrganizationListApi organizationListApi, LocationUseCase locationUseCase) {
    return Preconditions.checkNotNullFromProvides(module.provideNetworkLocationUseCase(organizationListApi, locationUseCase));
  }

  @Override
  public OrganizationListViewModel get() {
    return provideService(module, organizationListApiProvider.get(), locationUseCaseProvider.get());
  }
}
