package app.di4;

import account.UserSession;
import app.data2.FullOrganizationApi;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.evnovel.network.ApiHolder;
import im.a_2;
import mk.e_2;

/**
 * Builds a FullOrganizationApi through PlaceModule2.provideOrganizationRepository from an
 * ApiHolder and a UserSession.
 */
public final class ApiDataSourceFactory implements a_2 {
  private final PlaceModule2 module;

  private final a_2<ApiHolder<Api>> apiHolderProvider;

  private final a_2<UserSession> settingsProvider;

  public ApiDataSourceFactory(
      PlaceModule2 module,
      a_2<ApiHolder<Api>> apiHolderProvider,
      a_2<UserSession> settingsProvider) {
    this.module = module;
    this.apiHolderProvider = apiHolderProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Both providers are resolved on each call. No instance is kept between calls.
   */
  @Override
  public FullOrganizationApi get() {
    return e_2.d(
        module.provideOrganizationRepository(apiHolderProvider.get(), settingsProvider.get()));
  }

  public static ApiDataSourceFactory create(
      PlaceModule2 module,
      a_2<ApiHolder<Api>> apiHolderProvider,
      a_2<UserSession> settingsProvider) {
    return new ApiDataSourceFactory(module, apiHolderProvider, settingsProvider);
  }

  /** Proxies {@link PlaceModule2#provideOrganizationRepository}. */
  public static FullOrganizationApi provideApiDataSource(
      PlaceModule2 instance, ApiHolder<Api> apiHolder, UserSession settings) {
    // Static path with the same arguments and order as get().
    return e_2.d(instance.provideOrganizationRepository(apiHolder, settings));
  }
}
