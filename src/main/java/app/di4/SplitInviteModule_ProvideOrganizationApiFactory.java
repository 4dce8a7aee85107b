package app.di4;

import account.UserSession;
import app.data2.OrganizationApi;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Has no constructor arguments or provider fields. Only the static provideOrganizationApi can produce
 * an OrganizationApi.
 */
public final class SplitInviteModule_ProvideOrganizationApiFactory implements Provider {
  // No provider fields are held, so there is nothing to provide from an instance.
  @Override
  public OrganizationApi get() {
    // Any call through the instance path always fails.
    throw new IllegalStateException();
  }

  /** Proxies {@link SplitInviteModule#provideOrganizationApi}. */
  public static OrganizationApi provideOrganizationApi(
      SplitInviteModule module, ApiHolder<Api> apiHolder, UserSession settings) {
    // The caller must supply the module and both dependencies directly.
    return Preconditions.checkNotNullFromProvides(module.provideOrganizationApi(apiHolder, settings));
  }
}
