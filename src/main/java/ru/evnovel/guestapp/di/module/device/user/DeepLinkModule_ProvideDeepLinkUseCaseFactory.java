/*
 * Assembles a DeepLinkUseCase from fourteen dependencies covering orders, push refresh,
 * onboarding, campaigns, organizations, wallets, information, favourites, location, storage,
 * session, resources, analytics and crash reporting. The constructor and create only store one
 * provider per dependency, and nothing is resolved until get(). get() calls every provider's get()
 * in declaration order and hands the fourteen values to DeepLinkModule.provideDeepLinkUseCase
 * through the static provideDeepLinkUseCase, which passes the result through
 * ProviderUtils.requireNonNullObject. Nothing is cached, so each get() repeats all fourteen
 * lookups and the module call.
 */
package ru.evnovel.guestapp.di.module.device.user;

import account.UserSession;

import app.analytics.AnalyticsTracker;
import app.checkout.OrderElementsLoader;
import app.data2.FullOrganizationApi;
import app.data2.InformationApi;
import app.data2.MarketingCampaignApi;
import app.data2.OrganizationWalletApi;
import app.resources2.ResourceManager;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;

import javax.inject.Provider;

import app.push2.RefreshPushUseCase;

import app.di.providers.ProviderUtils;

import ru.evnovel.guestapp.repository.LocationRepository;
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository;
import ru.evnovel.guestapp.usecase.onboarding.OnboardingUseCase;
import ru.evnovel.guestapp.usecase.user.deep_link.DeepLinkUseCase;

public final class DeepLinkModule_ProvideDeepLinkUseCaseFactory implements Provider<DeepLinkUseCase> {
  private final DeepLinkModule module;

  /**
   * Provider typed OrderElementsLoader but stored as orderPaymentUseCaseProvider. It feeds the
   * module's first argument.
   */
  private final Provider<OrderElementsLoader> orderPaymentUseCaseProvider;

  private final Provider<RefreshPushUseCase> refreshPushUseCaseProvider;

  private final Provider<OnboardingUseCase> onboardingUseCaseProvider;

  /**
   * Three providers here are typed MarketingCampaignApi, FullOrganizationApi and
   * OrganizationWalletApi but stored under repository-style names. Each keeps the same name in the
   * static method's parameters.
   */
  private final Provider<MarketingCampaignApi> campaignsRepositoryProvider;

  private final Provider<FullOrganizationApi> organizationRepositoryProvider;

  private final Provider<OrganizationWalletApi> organizationLintRepositoryProvider;

  /**
   * InformationApi provider, passed as infoRepository, the seventh argument.
   */
  private final Provider<InformationApi> infoRepositoryProvider;

  private final Provider<FavoritePlacesRepository> favoritePlacesRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<PersistentStorage> persistentStorageProvider;

  /**
   * UserSession provider stored as authHolderProvider, the same name the other user-level
   * factories use.
   */
  private final Provider<UserSession> authHolderProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  /**
   * The analytics and crash reporter providers come last, so they are resolved only after every
   * data source has been obtained.
   */
  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  /**
   * Takes the providers in the same order as create and the module method. Every parameter has a
   * distinct type, so a misordered call fails to compile instead of wiring the wrong dependency.
   */
  public DeepLinkModule_ProvideDeepLinkUseCaseFactory(DeepLinkModule module,
      Provider<OrderElementsLoader> orderPaymentUseCaseProvider,
      Provider<RefreshPushUseCase> refreshPushUseCaseProvider,
      Provider<OnboardingUseCase> onboardingUseCaseProvider,
      Provider<MarketingCampaignApi> campaignsRepositoryProvider,
      Provider<FullOrganizationApi> organizationRepositoryProvider,
      Provider<OrganizationWalletApi> organizationLintRepositoryProvider,
      Provider<InformationApi> infoRepositoryProvider,
      Provider<FavoritePlacesRepository> favoritePlacesRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<PersistentStorage> persistentStorageProvider,
      Provider<UserSession> authHolderProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.orderPaymentUseCaseProvider = orderPaymentUseCaseProvider;
    this.refreshPushUseCaseProvider = refreshPushUseCaseProvider;
    this.onboardingUseCaseProvider = onboardingUseCaseProvider;
    this.campaignsRepositoryProvider = campaignsRepositoryProvider;
    this.organizationRepositoryProvider = organizationRepositoryProvider;
    this.organizationLintRepositoryProvider = organizationLintRepositoryProvider;
    this.infoRepositoryProvider = infoRepositoryProvider;
    this.favoritePlacesRepositoryProvider = favoritePlacesRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.persistentStorageProvider = persistentStorageProvider;
    this.authHolderProvider = authHolderProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  /**
   * Static counterpart of the constructor used by wiring code. It forwards all fifteen arguments,
   * the module plus fourteen providers, unchanged.
   */
  public static DeepLinkModule_ProvideDeepLinkUseCaseFactory create(DeepLinkModule module,
      Provider<OrderElementsLoader> orderPaymentUseCaseProvider,
      Provider<RefreshPushUseCase> refreshPushUseCaseProvider,
      Provider<OnboardingUseCase> onboardingUseCaseProvider,
      Provider<MarketingCampaignApi> campaignsRepositoryProvider,
      Provider<FullOrganizationApi> organizationRepositoryProvider,
      Provider<OrganizationWalletApi> organizationLintRepositoryProvider,
      Provider<InformationApi> infoRepositoryProvider,
      Provider<FavoritePlacesRepository> favoritePlacesRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<PersistentStorage> persistentStorageProvider,
      Provider<UserSession> authHolderProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new DeepLinkModule_ProvideDeepLinkUseCaseFactory(module, orderPaymentUseCaseProvider, refreshPushUseCaseProvider, onboardingUseCaseProvider, campaignsRepositoryProvider, organizationRepositoryProvider, organizationLintRepositoryProvider, infoRepositoryProvider, favoritePlacesRepositoryProvider, locationRepositoryProvider, persistentStorageProvider, authHolderProvider, resourceManagerProvider, analyticsProvider, crashReporterProvider);
  }

  /**
   * For callers that already hold all fourteen values. It skips provider resolution and goes
   * straight to the module method.
   */
  public static DeepLinkUseCase provideDeepLinkUseCase(DeepLinkModule instance,
      OrderElementsLoader orderPaymentUseCase, RefreshPushUseCase refreshPushUseCase,
      OnboardingUseCase onboardingUseCase, MarketingCampaignApi campaignsRepository,
      FullOrganizationApi organizationRepository,
      OrganizationWalletApi organizationLintRepository, InformationApi infoRepository,
      FavoritePlacesRepository favoritePlacesRepository,
      LocationRepository locationRepository, PersistentStorage persistentStorage,
      UserSession authHolder, ResourceManager resourceManager,
      AnalyticsTracker analyticsTracker, CrashReporter crashReporter) {
    return ProviderUtils.requireNonNullObject(instance.provideDeepLinkUseCase(orderPaymentUseCase, refreshPushUseCase, onboardingUseCase, campaignsRepository, organizationRepository, organizationLintRepository, infoRepository, favoritePlacesRepository, locationRepository, persistentStorage, authHolder, resourceManager, analyticsTracker, crashReporter));
  }

  @Override
  public DeepLinkUseCase get() {
    // Providers resolve left to right, from the order loader to the crash reporter. Example: if
    // the fifth provider, for the organization api, throws, the last nine are never queried and
    // the module is not called.
    return provideDeepLinkUseCase(module, orderPaymentUseCaseProvider.get(), refreshPushUseCaseProvider.get(), onboardingUseCaseProvider.get(), campaignsRepositoryProvider.get(), organizationRepositoryProvider.get(), organizationLintRepositoryProvider.get(), infoRepositoryProvider.get(), favoritePlacesRepositoryProvider.get(), locationRepositoryProvider.get(), persistentStorageProvider.get(), authHolderProvider.get(), resourceManagerProvider.get(), analyticsProvider.get(), crashReporterProvider.get());
  }
}
