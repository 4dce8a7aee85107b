/*
 * Yields the CampaignsListRepository that CampaignsListModule.provideCompaignsListRepository
 * builds from an ApiHolder of Api and a UserSession. Both are fetched from providers on each
 * get(). The static method wraps the module result in ProviderUtils.requireNonNullObject.
 */
package ru.evnovel.guestapp.di.module.device.user;

import account.UserSession;

import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import ru.evnovel.guestapp.repository.campaign.CampaignsListRepository;

public final class CampaignsListModule_ProvideCompaignsListRepositoryFactory implements Provider<CampaignsListRepository> {
  private final CampaignsListModule module;

  private final Provider<ApiHolder<Api>> apiProvider;

  private final Provider<UserSession> authHolderProvider;

  public CampaignsListModule_ProvideCompaignsListRepositoryFactory(CampaignsListModule module,
      Provider<ApiHolder<Api>> apiProvider, Provider<UserSession> authHolderProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.authHolderProvider = authHolderProvider;
  }

  public static CampaignsListModule_ProvideCompaignsListRepositoryFactory create(
      CampaignsListModule module, Provider<ApiHolder<Api>> apiProvider,
      Provider<UserSession> authHolderProvider) {
    return new CampaignsListModule_ProvideCompaignsListRepositoryFactory(module, apiProvider, authHolderProvider);
  }

  public static CampaignsListRepository provideCompaignsListRepository(CampaignsListModule instance,
      ApiHolder<Api> apiHolder, UserSession authHolder) {
    // Calls the module method by its exact spelling, provideCompaignsListRepository. Renaming it
    // in CampaignsListModule means changing this call too.
    return ProviderUtils.requireNonNullObject(instance.provideCompaignsListRepository(apiHolder, authHolder));
  }

  @Override
  public CampaignsListRepository get() {
    // The api holder is resolved before the session, following Java's left-to-right argument
    // evaluation.
    return provideCompaignsListRepository(module, apiProvider.get(), authHolderProvider.get());
  }
}
