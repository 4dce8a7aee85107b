/*
 * Adapts PlaceModule2.provideOrganizationWalletApi to the Provider interface. The constructor, or
 * create, stores the module and two providers. Each get() resolves an ApiHolder and a UserSession,
 * hands them to the module and rejects a null result. The static provideOrganizationWalletApi
 * makes the same checked module call for a caller that already holds both values.
 */
package app.di4;

import account.UserSession;
import app.data2.OrganizationWalletApi;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Builds an OrganizationWalletApi through PlaceModule2.provideOrganizationWalletApi. It
 * takes the same two inputs as PlaceModule2_ProvideFullOrganizationApiFactory but calls a different module method.
 */
public final class PlaceModule2_ProvideOrganizationWalletApiFactory implements Provider {
  /**
   * Every get() goes through this one module instance.
   */
  private final PlaceModule2 module;

  private final Provider<ApiHolder<Api>> apiHolderProvider;

  private final Provider<UserSession> settingsProvider;

  public PlaceModule2_ProvideOrganizationWalletApiFactory(
      PlaceModule2 module,
      Provider<ApiHolder<Api>> apiHolderProvider,
      Provider<UserSession> settingsProvider) {
    // Only references are stored, and no provider is queried here, so creating the factory never
    // builds its dependencies.
    this.module = module;
    this.apiHolderProvider = apiHolderProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Both providers are resolved on each call, apiHolder first.
   */
  @Override
  public OrganizationWalletApi get() {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so get()
    // never hands back null.
    return Preconditions.checkNotNullFromProvides(
        module.provideOrganizationWalletApi(apiHolderProvider.get(), settingsProvider.get()));
  }

  public static PlaceModule2_ProvideOrganizationWalletApiFactory create(
      PlaceModule2 module,
      Provider<ApiHolder<Api>> apiHolderProvider,
      Provider<UserSession> settingsProvider) {
    // Returns a new factory on each call; nothing is cached or shared between factories.
    return new PlaceModule2_ProvideOrganizationWalletApiFactory(module, apiHolderProvider, settingsProvider);
  }

  /** Proxies {@link PlaceModule2#provideOrganizationWalletApi}. */
  public static OrganizationWalletApi provideOrganizationWalletApi(
      PlaceModule2 instance, ApiHolder<Api> apiHolder, UserSession settings) {
    // Static path, matching get().
    return Preconditions.checkNotNullFromProvides(instance.provideOrganizationWalletApi(apiHolder, settings));
  }
}
