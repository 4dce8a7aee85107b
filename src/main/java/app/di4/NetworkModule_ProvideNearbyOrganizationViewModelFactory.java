/*
 * Adapts NetworkModule.provideNearbyOrganizationViewModel into a Provider of
 * NearbyOrganizationViewModel. get() resolves an OrganizationListApi and hands it with the module
 * to the static provideNearbyOrganizationViewModel, the only place the module is called. There
 * Dagger's Preconditions throws a NullPointerException if the module returns null. No view model
 * is kept, so each get() asks the module again.
 */
package app.di4;

import app.data2.OrganizationListApi;
import app.organization4.NearbyOrganizationViewModel;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a NearbyOrganizationViewModel from the module's provideNearbyOrganizationViewModel, which takes only
 * the organization list API.
 */
public final class NetworkModule_ProvideNearbyOrganizationViewModelFactory implements Provider<NearbyOrganizationViewModel> {
  private final NetworkModule module;

  /**
   * Queried on every get(); whether the same OrganizationListApi comes back each time depends on
   * the provider passed in.
   */
  private final Provider<OrganizationListApi> organizationListApiProvider;

  /**
   * Only stores the references; nothing is resolved until get().
   */
  public NetworkModule_ProvideNearbyOrganizationViewModelFactory(NetworkModule module,
      Provider<OrganizationListApi> organizationListApiProvider) {
    this.module = module;
    this.organizationListApiProvider = organizationListApiProvider;
  }

  public static NetworkModule_ProvideNearbyOrganizationViewModelFactory create(NetworkModule module,
      Provider<OrganizationListApi> organizationListApiProvider) {
    return new NetworkModule_ProvideNearbyOrganizationViewModelFactory(module, organizationListApiProvider);
  }

  /**
   * Unlike the list variant, this one takes no LocationUseCase.
   */
  public static NearbyOrganizationViewModel provideNearbyOrganizationViewModel(NetworkModule module,
      OrganizationListApi organizationListApi) {
    return Preconditions.checkNotNullFromProvides(module.provideNearbyOrganizationViewModel(organizationListApi));
  }

  @Override
  public NearbyOrganizationViewModel get() {
    return provideNearbyOrganizationViewModel(module, organizationListApiProvider.get());
  }
}
