/*
 * Produces a CampaignsListUseCase from a CampaignsListRepository, PersistentStorage,
 * LocationRepository and AnalyticsTracker. get() resolves those four providers in that order and
 * gives the values to CampaignsListModule.provideCampaignsListUseCase. The static method runs the
 * result through ProviderUtils.requireNonNullObject. No instance is kept, so any sharing across
 * calls is decided by the providers and the module.
 */
package ru.evnovel.guestapp.di.module.device.user;

import app.analytics.AnalyticsTracker;

import com.redmadrobot.evnovel.model.storage.PersistentStorage;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import ru.evnovel.guestapp.repository.LocationRepository;
import ru.evnovel.guestapp.repository.campaign.CampaignsListRepository;
import ru.evnovel.guestapp.usecase.campaign.CampaignsListUseCase;

public final class CampaignsListModule_ProvideCampaignsListUseCaseFactory implements Provider<CampaignsListUseCase> {
  private final CampaignsListModule module;

  private final Provider<CampaignsListRepository> repositoryProvider;

  private final Provider<PersistentStorage> persistentStorageProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  /**
   * The AnalyticsTracker provider is stored as analyticsProvider and becomes the module's fourth
   * argument, analyticsTracker.
   */
  private final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * Only stores the providers; none is invoked until get(), so constructing the factory creates no
   * dependencies.
   */
  public CampaignsListModule_ProvideCampaignsListUseCaseFactory(CampaignsListModule module,
      Provider<CampaignsListRepository> repositoryProvider,
      Provider<PersistentStorage> persistentStorageProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.persistentStorageProvider = persistentStorageProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Behaves exactly like the constructor, offered as a static method so wiring code can build the
   * factory without calling new.
   */
  public static CampaignsListModule_ProvideCampaignsListUseCaseFactory create(
      CampaignsListModule module, Provider<CampaignsListRepository> repositoryProvider,
      Provider<PersistentStorage> persistentStorageProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new CampaignsListModule_ProvideCampaignsListUseCaseFactory(module, repositoryProvider, persistentStorageProvider, locationRepositoryProvider, analyticsProvider);
  }

  public static CampaignsListUseCase provideCampaignsListUseCase(CampaignsListModule instance,
      CampaignsListRepository repository, PersistentStorage persistentStorage,
      LocationRepository locationRepository, AnalyticsTracker analyticsTracker) {
    return ProviderUtils.requireNonNullObject(instance.provideCampaignsListUseCase(repository, persistentStorage, locationRepository, analyticsTracker));
  }

  @Override
  public CampaignsListUseCase get() {
    // Example: the repository provider is consulted first and the analytics provider last. If the
    // location provider throws, analytics is never asked and no use case is created.
    return provideCampaignsListUseCase(module, repositoryProvider.get(), persistentStorageProvider.get(), locationRepositoryProvider.get(), analyticsProvider.get());
  }
}
