package app.di4;

import app.data2.OrganizationSearchApi;
import account.UserSession;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.evnovel.network.ApiHolder;
import im.a_2;
import mk.e_2;

/**
 * Builds an OrganizationSearchApi by passing three providers to
 * CampaignModule.provideCampaignRepository. Nothing is cached here, so every call to get() asks
 * the module again.
 */
public final class SessionRepositoryFactory implements a_2 {
  private final CampaignModule module;

  private final a_2<ApiHolder<Api>> apiHolderProvider;

  private final a_2<PersistentStorage> storageProvider;

  private final a_2<UserSession> settingsProvider;

  public SessionRepositoryFactory(
      CampaignModule module,
      a_2<ApiHolder<Api>> apiHolderProvider,
      a_2<PersistentStorage> storageProvider,
      a_2<UserSession> settingsProvider) {
    this.module = module;
    this.apiHolderProvider = apiHolderProvider;
    this.storageProvider = storageProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Each provider's get() is called on every call, in argument order: apiHolder, storage, then
   * settings. The module's result goes through e_2.d before being returned.
   */
  @Override
  public OrganizationSearchApi get() {
    return e_2.d(
        module.provideCampaignRepository(
            apiHolderProvider.get(), storageProvider.get(), settingsProvider.get()));
  }

  /**
   * Same as the constructor. Neither one checks its arguments for null.
   */
  public static SessionRepositoryFactory create(
      CampaignModule module,
      a_2<ApiHolder<Api>> apiHolderProvider,
      a_2<PersistentStorage> storageProvider,
      a_2<UserSession> settingsProvider) {
    return new SessionRepositoryFactory(
        module, apiHolderProvider, storageProvider, settingsProvider);
  }

  /** Proxies {@link CampaignModule#provideCampaignRepository}. */
  public static OrganizationSearchApi provideSessionRepository(
      CampaignModule instance,
      ApiHolder<Api> apiHolder,
      PersistentStorage storage,
      UserSession settings) {
    // Must match the argument order in get(). If only one of the two is changed, the two paths
    // build from different inputs.
    return e_2.d(instance.provideCampaignRepository(apiHolder, storage, settings));
  }
}
