/*
 * Both the instance get() and the static provideOrganizationSearchApi call
 * CampaignModule.provideOrganizationSearchApi with an ApiHolder<Api>, a PersistentStorage and a
 * UserSession. get() resolves these from its providers, while the static method takes them
 * ready-made. The class implements Provider without a type argument. Callers that see it only as a
 * Provider therefore receive an Object and must cast; the concrete get() is declared to return
 * OrganizationSearchApi.
 */
package app.di4;

import app.data2.OrganizationSearchApi;
import account.UserSession;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Builds an OrganizationSearchApi by passing three providers to
 * CampaignModule.provideOrganizationSearchApi. Nothing is cached here, so every call to get() asks
 * the module again.
 */
public final class CampaignModule_ProvideOrganizationSearchApiFactory implements Provider {
  /**
   * Final and set once, so every get() calls the same module instance.
   */
  private final CampaignModule module;

  private final Provider<ApiHolder<Api>> apiHolderProvider;

  private final Provider<PersistentStorage> storageProvider;

  /**
   * Named settingsProvider, yet it supplies a UserSession, which the module receives as its third
   * argument.
   */
  private final Provider<UserSession> settingsProvider;

  /**
   * Only stores references; no provider is resolved until get(), so creating the factory builds
   * none of its dependencies.
   */
  public CampaignModule_ProvideOrganizationSearchApiFactory(
      CampaignModule module,
      Provider<ApiHolder<Api>> apiHolderProvider,
      Provider<PersistentStorage> storageProvider,
      Provider<UserSession> settingsProvider) {
    this.module = module;
    this.apiHolderProvider = apiHolderProvider;
    this.storageProvider = storageProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Each provider's get() is called on every call, in argument order: apiHolder, storage, then
   * settings. The module's result goes through Preconditions.checkNotNullFromProvides before being returned.
   */
  @Override
  public OrganizationSearchApi get() {
    // When the module returns null, checkNotNullFromProvides throws a NullPointerException, so
    // get() never hands back null.
    return Preconditions.checkNotNullFromProvides(
        module.provideOrganizationSearchApi(
            apiHolderProvider.get(), storageProvider.get(), settingsProvider.get()));
  }

  /**
   * Same as the constructor. Neither one checks its arguments for null.
   */
  public static CampaignModule_ProvideOrganizationSearchApiFactory create(
      CampaignModule module,
      Provider<ApiHolder<Api>> apiHolderProvider,
      Provider<PersistentStorage> storageProvider,
      Provider<UserSession> settingsProvider) {
    return new CampaignModule_ProvideOrganizationSearchApiFactory(
        module, apiHolderProvider, storageProvider, settingsProvider);
  }

  /** Proxies {@link CampaignModule#provideOrganizationSearchApi}. */
  public static OrganizationSearchApi provideOrganizationSearchApi(
      CampaignModule instance,
      ApiHolder<Api> apiHolder,
      PersistentStorage storage,
      UserSession settings) {
    // Must match the argument order in get(). If only one of the two is changed, the two paths
    // build from different inputs.
    return Preconditions.checkNotNullFromProvides(instance.provideOrganizationSearchApi(apiHolder, storage, settings));
  }
}
