/*
 * Adapts PlaceModule2.provideOrganizationRepository into a Provider that yields
 * FullOrganizationApi. The instance path stores the module with ApiHolder and UserSession
 * providers and resolves them inside get(). The static provideFullOrganizationApi takes ready
 * values instead. Both paths call the module with the holder first and the session second, and
 * both throw NullPointerException through checkNotNullFromProvides if the module returns null.
 */
package app.di4;

import account.UserSession;
import app.data2.FullOrganizationApi;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Builds a FullOrganizationApi through PlaceModule2.provideOrganizationRepository from an
 * ApiHolder and a UserSession.
 */
public final class PlaceModule2_ProvideFullOrganizationApiFactory implements Provider {
  private final PlaceModule2 module;

  private final Provider<ApiHolder<Api>> apiHolderProvider;

  /**
   * Holds the UserSession provider; the module receives its value as the second argument.
   */
  private final Provider<UserSession> settingsProvider;

  public PlaceModule2_ProvideFullOrganizationApiFactory(
      PlaceModule2 module,
      Provider<ApiHolder<Api>> apiHolderProvider,
      Provider<UserSession> settingsProvider) {
    this.module = module;
    this.apiHolderProvider = apiHolderProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Both providers are resolved on each call. No instance is kept between calls.
   */
  @Override
  public FullOrganizationApi get() {
    // apiHolderProvider is evaluated before settingsProvider, so a failure in the first skips the
    // second.
    return Preconditions.checkNotNullFromProvides(
        module.provideOrganizationRepository(apiHolderProvider.get(), settingsProvider.get()));
  }

  public static PlaceModule2_ProvideFullOrganizationApiFactory create(
      PlaceModule2 module,
      Provider<ApiHolder<Api>> apiHolderProvider,
      Provider<UserSession> settingsProvider) {
    // Forwards to the constructor; neither provider is resolved here.
    return new PlaceModule2_ProvideFullOrganizationApiFactory(module, apiHolderProvider, settingsProvider);
  }

  /** Proxies {@link PlaceModule2#provideOrganizationRepository}. */
  public static FullOrganizationApi provideFullOrganizationApi(
      PlaceModule2 instance, ApiHolder<Api> apiHolder, UserSession settings) {
    // Static path with the same arguments and order as get().
    return Preconditions.checkNotNullFromProvides(instance.provideOrganizationRepository(apiHolder, settings));
  }
}
