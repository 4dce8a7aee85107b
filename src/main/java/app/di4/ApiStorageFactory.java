package app.di4;

import account.UserSession;
import app.data2.MarketingCampaignApi;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.evnovel.network.ApiHolder;
import im.a_2;
import mk.e_2;

/**
 * Supplies a MarketingCampaignApi from the module's provideCampaignsRepository, which takes the
 * API holder, persistent storage and the user session.
 */
public final class ApiStorageFactory implements a_2<MarketingCampaignApi> {
  private final PlaceModule2 module;

  private final a_2<ApiHolder<Api>> apiHolderProvider;

  private final a_2<PersistentStorage> storageProvider;

  private final a_2<UserSession> userSessionProvider;

  public ApiStorageFactory(PlaceModule2 module,
      a_2<ApiHolder<Api>> apiHolderProvider, a_2<PersistentStorage> storageProvider,
      a_2<UserSession> userSessionProvider) {
    this.module = module;
    this.apiHolderProvider = apiHolderProvider;
    this.storageProvider = storageProvider;
    this.userSessionProvider = userSessionProvider;
  }

  public static ApiStorageFactory create(PlaceModule2 module,
      a_2<ApiHolder<Api>> apiHolderProvider, a_2<PersistentStorage> storageProvider,
      a_2<UserSession> userSessionProvider) {
    return new ApiStorageFactory(module, apiHolderProvider, storageProvider, userSessionProvider);
  }

  /**
   * The three dependencies are passed straight through, in the same order as the module method's
   * parameters.
   */
  public static MarketingCampaignApi provideApiStorage(PlaceModule2 module,
      ApiHolder<Api> apiHolder, PersistentStorage storage, UserSession userSession) {
    return e_2.d(module.provideCampaignsRepository(apiHolder, storage, userSession));
  }

  @Override
  public MarketingCampaignApi get() {
    return provideApiStorage(module, apiHolderProvider.get(), storageProvider.get(), userSessionProvider.get());
  }
}
