/*
 * Wraps PlaceModule2.provideCampaignsRepository as a Provider of MarketingCampaignApi. The factory
 * keeps the module and three providers. get() resolves them and passes the values to the static
 * provideMarketingCampaignApi, which calls the module and checks the result for null. No instance
 * is stored, so each get() goes back to the module.
 */
package app.di4;

import account.UserSession;
import app.data2.MarketingCampaignApi;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a MarketingCampaignApi from the module's provideCampaignsRepository, which takes the
 * API holder, persistent storage and the user session.
 */
public final class PlaceModule2_ProvideMarketingCampaignApiFactory implements Provider<MarketingCampaignApi> {
  private final PlaceModule2 module;

  private final Provider<ApiHolder<Api>> apiHolderProvider;

  /**
   * Supplies the PersistentStorage given to the module as its second argument.
   */
  private final Provider<PersistentStorage> storageProvider;

  private final Provider<UserSession> userSessionProvider;

  public PlaceModule2_ProvideMarketingCampaignApiFactory(PlaceModule2 module,
      Provider<ApiHolder<Api>> apiHolderProvider, Provider<PersistentStorage> storageProvider,
      Provider<UserSession> userSessionProvider) {
    this.module = module;
    this.apiHolderProvider = apiHolderProvider;
    this.storageProvider = storageProvider;
    this.userSessionProvider = userSessionProvider;
  }

  /**
   * Static alternative to the constructor; it resolves nothing.
   */
  public static PlaceModule2_ProvideMarketingCampaignApiFactory create(PlaceModule2 module,
      Provider<ApiHolder<Api>> apiHolderProvider, Provider<PersistentStorage> storageProvider,
      Provider<UserSession> userSessionProvider) {
    return new PlaceModule2_ProvideMarketingCampaignApiFactory(module, apiHolderProvider, storageProvider, userSessionProvider);
  }

  /**
   * The three dependencies are passed straight through, in the same order as the module method's
   * parameters.
   */
  public static MarketingCampaignApi provideMarketingCampaignApi(PlaceModule2 module,
      ApiHolder<Api> apiHolder, PersistentStorage storage, UserSession userSession) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideCampaignsRepository(apiHolder, storage, userSession));
  }

  @Override
  public MarketingCampaignApi get() {
    // Providers are resolved in the order ApiHolder, PersistentStorage, UserSession; an exception
    // from one skips the rest and the module call.
    return provideMarketingCampaignApi(module, apiHolderProvider.get(), storageProvider.get(), userSessionProvider.get());
  }
}
