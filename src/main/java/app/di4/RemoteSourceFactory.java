package app.di4;

import account.UserSession;
import app.data2.OrganizationWalletApi;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.evnovel.network.ApiHolder;
import im.a_2;
import mk.e_2;

/**
 * Builds an OrganizationWalletApi through PlaceModule2.provideOrganizationsListRepository. It
 * takes the same two inputs as ApiDataSourceFactory but calls a different module method.
 */
public final class RemoteSourceFactory implements a_2 {
  private final PlaceModule2 module;

  private final a_2<ApiHolder<Api>> apiHolderProvider;

  private final a_2<UserSession> settingsProvider;

  public RemoteSourceFactory(
      PlaceModule2 module,
      a_2<ApiHolder<Api>> apiHolderProvider,
      a_2<UserSession> settingsProvider) {
    this.module = module;
    this.apiHolderProvider = apiHolderProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Both providers are resolved on each call, apiHolder first.
   */
  @Override
  public OrganizationWalletApi get() {
    return e_2.d(
        module.provideOrganizationsListRepository(apiHolderProvider.get(), settingsProvider.get()));
  }

  public static RemoteSourceFactory create(
      PlaceModule2 module,
      a_2<ApiHolder<Api>> apiHolderProvider,
      a_2<UserSession> settingsProvider) {
    return new RemoteSourceFactory(module, apiHolderProvider, settingsProvider);
  }

  /** Proxies {@link PlaceModule2#provideOrganizationsListRepository}. */
  public static OrganizationWalletApi provideRemoteSource(
      PlaceModule2 instance, ApiHolder<Api> apiHolder, UserSession settings) {
    // Static path, matching get().
    return e_2.d(instance.provideOrganizationsListRepository(apiHolder, settings));
  }
}
