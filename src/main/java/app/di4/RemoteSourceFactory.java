package app.di4;

import account.UserSession;
import app.data2.OrganizationWalletApi;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Builds an OrganizationWalletApi through PlaceModule2.provideOrganizationsListRepository. It
 * takes the same two inputs as ApiDataSourceFactory but calls a different module method.
 */
public final class RemoteSourceFactory implements Provider {
  private final PlaceModule2 module;

  private final Provider<ApiHolder<Api>> apiHolderProvider;

  private final Provider<UserSession> settingsProvider;

  public RemoteSourceFactory(
      PlaceModule2 module,
      Provider<ApiHolder<Api>> apiHolderProvider,
      Provider<UserSession> settingsProvider) {
    this.module = module;
    this.apiHolderProvider = apiHolderProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Both providers are resolved on each call, apiHolder first.
   */
  @Override
  public OrganizationWalletApi get() {
    return Preconditions.checkNotNullFromProvides(
        module.provideOrganizationsListRepository(apiHolderProvider.get(), settingsProvider.get()));
  }

  public static RemoteSourceFactory create(
      PlaceModule2 module,
      Provider<ApiHolder<Api>> apiHolderProvider,
      Provider<UserSession> settingsProvider) {
    return new RemoteSourceFactory(module, apiHolderProvider, settingsProvider);
  }

  /** Proxies {@link PlaceModule2#provideOrganizationsListRepository}. */
  public static OrganizationWalletApi provideRemoteSource(
      PlaceModule2 instance, ApiHolder<Api> apiHolder, UserSession settings) {
    // Static path, matching get().
    return Preconditions.checkNotNullFromProvides(instance.provideOrganizationsListRepository(apiHolder, settings));
  }
}
