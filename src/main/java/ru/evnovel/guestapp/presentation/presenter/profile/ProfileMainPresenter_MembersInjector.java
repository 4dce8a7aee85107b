/*
 * Fills ten dependency fields of an existing ProfileMainPresenter through Dagger's
 * MembersInjector: resource, view model, wallet, payment, feature flag, session, location,
 * country, analytics and crash objects. Each field has a Provider captured by the constructor and
 * a static inject method that assigns the field directly. injectMembers reads every Provider once,
 * in the constructor's parameter order, and passes each value to its inject method. The static
 * methods can also be used on their own to set one field with a value already at hand.
 */
package ru.evnovel.guestapp.presentation.presenter.profile;

import account.FeatureFlags;
import account.UserSession;

import app.analytics.AnalyticsTracker;

import app.profile.viewmodel.PaymentMethodsUseCase;
import app.profile.viewmodel.ProfileViewModel;

import app.resources2.ResourceManager;

import app.wallet.WalletsPaginationUseCase;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import javax.inject.Provider;

import dagger.MembersInjector;

import ru.evnovel.guestapp.repository.CountriesWithCitiesRepository;
import ru.evnovel.guestapp.repository.LocationRepository;

public final class ProfileMainPresenter_MembersInjector implements MembersInjector<ProfileMainPresenter> {
  private final Provider<ResourceManager> resourceManagerProvider;

  /**
   * Field names here do not match the types they carry. This Provider supplies a ProfileViewModel
   * that is written to profileInfoUseCase. Likewise, appConfigManagerProvider supplies
   * FeatureFlags and authHolderProvider supplies UserSession.
   */
  private final Provider<ProfileViewModel> profileInfoUseCaseProvider;

  private final Provider<WalletsPaginationUseCase> walletsPaginationUseCaseProvider;

  private final Provider<PaymentMethodsUseCase> paymentMethodProfileListUseCaseProvider;

  private final Provider<FeatureFlags> appConfigManagerProvider;

  private final Provider<UserSession> authHolderProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<CountriesWithCitiesRepository> countiesWithCitiesRepositoryProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  /**
   * The parameters are positional, and create forwards them in the same order. Adding or removing
   * a dependency therefore means changing the fields, the constructor, create and injectMembers
   * together.
   */
  public ProfileMainPresenter_MembersInjector(Provider<ResourceManager> resourceManagerProvider,
      Provider<ProfileViewModel> profileInfoUseCaseProvider,
      Provider<WalletsPaginationUseCase> walletsPaginationUseCaseProvider,
      Provider<PaymentMethodsUseCase> paymentMethodProfileListUseCaseProvider,
      Provider<FeatureFlags> appConfigManagerProvider,
      Provider<UserSession> authHolderProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<CountriesWithCitiesRepository> countiesWithCitiesRepositoryProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<CrashReporter> crashReporterProvider) {
    this.resourceManagerProvider = resourceManagerProvider;
    this.profileInfoUseCaseProvider = profileInfoUseCaseProvider;
    this.walletsPaginationUseCaseProvider = walletsPaginationUseCaseProvider;
    this.paymentMethodProfileListUseCaseProvider = paymentMethodProfileListUseCaseProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.authHolderProvider = authHolderProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.countiesWithCitiesRepositoryProvider = countiesWithCitiesRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  /**
   * A static alternative to the constructor that returns the MembersInjector interface type. The
   * arguments pass through unchanged and in the same order.
   */
  public static MembersInjector<ProfileMainPresenter> create(
      Provider<ResourceManager> resourceManagerProvider,
      Provider<ProfileViewModel> profileInfoUseCaseProvider,
      Provider<WalletsPaginationUseCase> walletsPaginationUseCaseProvider,
      Provider<PaymentMethodsUseCase> paymentMethodProfileListUseCaseProvider,
      Provider<FeatureFlags> appConfigManagerProvider,
      Provider<UserSession> authHolderProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<CountriesWithCitiesRepository> countiesWithCitiesRepositoryProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new ProfileMainPresenter_MembersInjector(resourceManagerProvider, profileInfoUseCaseProvider, walletsPaginationUseCaseProvider, paymentMethodProfileListUseCaseProvider, appConfigManagerProvider, authHolderProvider, locationRepositoryProvider, countiesWithCitiesRepositoryProvider, analyticsProvider, crashReporterProvider);
  }

  /**
   * Like every inject method in this class, this one assigns the presenter field with no null
   * check and overwrites what was there, so the field cannot be private.
   */
  public static void injectAnalytics(ProfileMainPresenter instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectAppConfigManager(ProfileMainPresenter instance,
      FeatureFlags appConfigManager) {
    instance.appConfigManager = appConfigManager;
  }

  public static void injectAuthHolder(ProfileMainPresenter instance, UserSession authHolder) {
    instance.authHolder = authHolder;
  }

  /**
   * The method and parameter keep the spelling of the presenter field they write. Renaming the
   * field alone makes this assignment fail to compile.
   */
  public static void injectCountiesWithCitiesRepository(ProfileMainPresenter instance,
      CountriesWithCitiesRepository countiesWithCitiesRepository) {
    instance.countiesWithCitiesRepository = countiesWithCitiesRepository;
  }

  public static void injectCrashReporter(ProfileMainPresenter instance,
      CrashReporter crashReporter) {
    instance.crashReporter = crashReporter;
  }

  public static void injectLocationRepository(ProfileMainPresenter instance,
      LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }

  public static void injectPaymentMethodProfileListUseCase(ProfileMainPresenter instance,
      PaymentMethodsUseCase paymentMethodProfileListUseCase) {
    instance.paymentMethodProfileListUseCase = paymentMethodProfileListUseCase;
  }

  public static void injectProfileInfoUseCase(ProfileMainPresenter instance,
      ProfileViewModel profileInfoUseCase) {
    // The field is named profileInfoUseCase but is assigned a ProfileViewModel, so the field's
    // declared type must accept that type.
    instance.profileInfoUseCase = profileInfoUseCase;
  }

  public static void injectResourceManager(ProfileMainPresenter instance,
      ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectWalletsPaginationUseCase(ProfileMainPresenter instance,
      WalletsPaginationUseCase walletsPaginationUseCase) {
    instance.walletsPaginationUseCase = walletsPaginationUseCase;
  }

  @Override
  public void injectMembers(ProfileMainPresenter instance) {
    // The Providers are read top to bottom in constructor order, not in the alphabetical order of
    // the static methods above. If one get() throws, the fields before it are already set and the
    // later fields keep their previous values.
    injectResourceManager(instance, resourceManagerProvider.get());
    injectProfileInfoUseCase(instance, profileInfoUseCaseProvider.get());
    injectWalletsPaginationUseCase(instance, walletsPaginationUseCaseProvider.get());
    injectPaymentMethodProfileListUseCase(instance, paymentMethodProfileListUseCaseProvider.get());
    injectAppConfigManager(instance, appConfigManagerProvider.get());
    injectAuthHolder(instance, authHolderProvider.get());
    injectLocationRepository(instance, locationRepositoryProvider.get());
    injectCountiesWithCitiesRepository(instance, countiesWithCitiesRepositoryProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectCrashReporter(instance, crashReporterProvider.get());
  }
}
