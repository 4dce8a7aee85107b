package app.di4;

import app.data2.OrganizationListApi;
import app.organization4.NearbyOrganizationViewModel;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a NearbyOrganizationViewModel from the module's provideNetworkUseCase, which takes only
 * the organization list API.
 */
public final class ProcessorFactory implements Provider<NearbyOrganizationViewModel> {
  private final NetworkModule module;

  private final Provider<OrganizationListApi> organizationListApiProvider;

  public ProcessorFactory(NetworkModule module,
      Provider<OrganizationListApi> organizationListApiProvider) {
    this.module = module;
    this.organizationListApiProvider = organizationListApiProvider;
  }

  public static ProcessorFactory create(NetworkModule module,
      Provider<OrganizationListApi> organizationListApiProvider) {
    return new ProcessorFactory(module, organizationListApiProvider);
  }

  /**
   * Unlike the list variant, this one takes no LocationUseCase.
   */
  public static NearbyOrganizationViewModel provideProcessor(NetworkModule module,
      OrganizationListApi organizationListApi) {
    return Preconditions.checkNotNullFromProvides(module.provideNetworkUseCase(organizationListApi));
  }

  @Override
  public NearbyOrganizationViewModel get() {
    return provideProcessor(module, organizationListApiProvider.get());
  }
}
