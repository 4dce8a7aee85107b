/*
 * Adapts NetworkModule.provideOrganizationListViewModel into a Provider of
 * OrganizationListViewModel. get() resolves an OrganizationListApi and a LocationUseCase and
 * passes both with the module to the static provideOrganizationListViewModel. That method calls
 * the module and throws a NullPointerException through Dagger's Preconditions if the result is
 * null. It mirrors NetworkModule_ProvideNearbyOrganizationViewModelFactory, with the
 * LocationUseCase added.
 */
package app.di4;

import app.data2.OrganizationListApi;
import app.location.LocationUseCase;
import app.organization4.OrganizationListViewModel;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies an OrganizationListViewModel from the module's provideOrganizationListViewModel, which
 * takes an organization list API and a LocationUseCase.
 */
public final class NetworkModule_ProvideOrganizationListViewModelFactory implements Provider<OrganizationListViewModel> {
  /**
   * Final and set once, so every get() calls the same NetworkModule instance.
   */
  private final NetworkModule module;

  private final Provider<OrganizationListApi> organizationListApiProvider;

  private final Provider<LocationUseCase> locationUseCaseProvider;

  /**
   * Stores the module and both providers; neither provider is resolved until get().
   */
  public NetworkModule_ProvideOrganizationListViewModelFactory(NetworkModule module,
      Provider<OrganizationListApi> organizationListApiProvider,
      Provider<LocationUseCase> locationUseCaseProvider) {
    this.module = module;
    this.organizationListApiProvider = organizationListApiProvider;
    this.locationUseCaseProvider = locationUseCaseProvider;
  }

  public static NetworkModule_ProvideOrganizationListViewModelFactory create(NetworkModule module,
      Provider<OrganizationListApi> organizationListApiProvider,
      Provider<LocationUseCase> locationUseCaseProvider) {
    return new NetworkModule_ProvideOrganizationListViewModelFactory(module, organizationListApiProvider, locationUseCaseProvider);
  }

  /**
   * The organization list API goes to the module first and the location use case second.
   */
  public static OrganizationListViewModel provideOrganizationListViewModel(NetworkModule module,
      OrganizationListApi organizationListApi, LocationUseCase locationUseCase) {
    return Preconditions.checkNotNullFromProvides(module.provideOrganizationListViewModel(organizationListApi, locationUseCase));
  }

  @Override
  public OrganizationListViewModel get() {
    // Java evaluates arguments left to right, so on every call the OrganizationListApi is resolved
    // before the LocationUseCase.
    return provideOrganizationListViewModel(module, organizationListApiProvider.get(), locationUseCaseProvider.get());
  }
}
