package app.di4;

import app.data2.OrganizationListApi;
import app.organization4.NearbyOrganizationViewModel;
import im.a_2;
import mk.e_2;

/**
 * Supplies a NearbyOrganizationViewModel from the module's provideNetworkUseCase, which takes only
 * the organization list API.
 */
public final class ProcessorFactory implements a_2<NearbyOrganizationViewModel> {
  private final NetworkModule module;

  private final a_2<OrganizationListApi> organizationListApiProvider;

  public ProcessorFactory(NetworkModule module,
      a_2<OrganizationListApi> organizationListApiProvider) {
    this.module = module;
    this.organizationListApiProvider = organizationListApiProvider;
  }

  public static ProcessorFactory create(NetworkModule module,
      a_2<OrganizationListApi> organizationListApiProvider) {
    return new ProcessorFactory(module, organizationListApiProvider);
  }

  /**
   * Unlike the list variant, this one takes no LocationUseCase.
   */
  public static NearbyOrganizationViewModel provideProcessor(NetworkModule module,
      OrganizationListApi organizationListApi) {
    return e_2.d(module.provideNetworkUseCase(organizationListApi));
  }

  @Override
  public NearbyOrganizationViewModel get() {
    return provideProcessor(module, organizationListApiProvider.get());
  }
}
