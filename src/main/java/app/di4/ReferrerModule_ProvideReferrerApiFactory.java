/*
 * Supplies a ReferrerApi through ReferrerModule.provideReferrerRepository. get() resolves the
 * ApiHolder and UserSession providers and passes the values to the static provideReferrerApi. That
 * method rejects a null module result with NullPointerException via
 * Preconditions.checkNotNullFromProvides.
 */
package app.di4;

import account.UserSession;
import app.data2.ReferrerApi;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a ReferrerApi built by the module's provideReferrerRepository from the API holder and
 * the user session.
 */
public final class ReferrerModule_ProvideReferrerApiFactory implements Provider<ReferrerApi> {
  /**
   * The module instance reused by every get().
   */
  private final ReferrerModule module;

  private final Provider<ApiHolder<Api>> apiHolderProvider;

  private final Provider<UserSession> userSessionProvider;

  public ReferrerModule_ProvideReferrerApiFactory(ReferrerModule module,
      Provider<ApiHolder<Api>> apiHolderProvider, Provider<UserSession> userSessionProvider) {
    // Stores references only; nothing is resolved during construction.
    this.module = module;
    this.apiHolderProvider = apiHolderProvider;
    this.userSessionProvider = userSessionProvider;
  }

  public static ReferrerModule_ProvideReferrerApiFactory create(ReferrerModule module,
      Provider<ApiHolder<Api>> apiHolderProvider, Provider<UserSession> userSessionProvider) {
    return new ReferrerModule_ProvideReferrerApiFactory(module, apiHolderProvider, userSessionProvider);
  }

  /**
   * Unlike the storage-backed repositories, this one takes no PersistentStorage. Only the holder
   * and the session are passed on.
   */
  public static ReferrerApi provideReferrerApi(ReferrerModule module,
      ApiHolder<Api> apiHolder, UserSession userSession) {
    return Preconditions.checkNotNullFromProvides(module.provideReferrerRepository(apiHolder, userSession));
  }

  @Override
  public ReferrerApi get() {
    // The holder provider is queried before the session provider because Java evaluates arguments
    // left to right, and a new ReferrerApi is built on every call.
    return provideReferrerApi(module, apiHolderProvider.get(), userSessionProvider.get());
  }
}
