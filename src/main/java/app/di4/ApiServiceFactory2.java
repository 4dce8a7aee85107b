package app.di4;

import account.UserSession;
import app.data2.ReferrerApi;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.evnovel.network.ApiHolder;
import im.a_2;
import mk.e_2;

/**
 * Supplies a ReferrerApi built by the module's provideReferrerRepository from the API holder and
 * the user session.
 */
public final class ApiServiceFactory2 implements a_2<ReferrerApi> {
  private final ReferrerModule module;

  private final a_2<ApiHolder<Api>> apiHolderProvider;

  private final a_2<UserSession> userSessionProvider;

  public ApiServiceFactory2(ReferrerModule module,
      a_2<ApiHolder<Api>> apiHolderProvider, a_2<UserSession> userSessionProvider) {
    this.module = module;
    this.apiHolderProvider = apiHolderProvider;
    this.userSessionProvider = userSessionProvider;
  }

  public static ApiServiceFactory2 create(ReferrerModule module,
      a_2<ApiHolder<Api>> apiHolderProvider, a_2<UserSession> userSessionProvider) {
    return new ApiServiceFactory2(module, apiHolderProvider, userSessionProvider);
  }

  /**
   * Unlike the storage-backed repositories, this one takes no PersistentStorage. Only the holder
   * and the session are passed on.
   */
  public static ReferrerApi provideApiService(ReferrerModule module,
      ApiHolder<Api> apiHolder, UserSession userSession) {
    return e_2.d(module.provideReferrerRepository(apiHolder, userSession));
  }

  @Override
  public ReferrerApi get() {
    return provideApiService(module, apiHolderProvider.get(), userSessionProvider.get());
  }
}
