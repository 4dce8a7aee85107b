/*
 * Fills eleven dependency fields of an already constructed MainPresenter from Dagger providers.
 * The constructor or create only stores the providers, and each one is resolved when injectMembers
 * runs. injectMembers walks the fields in declaration order, calling each provider's get() once
 * and passing the result to a public static setter that writes the presenter field directly.
 * Because the setters are static and public, one field can also be set on its own without any
 * provider.
 */
package ru.evnovel.guestapp.presentation.presenter.main;

import app.analytics.AnalyticsTracker;

import milalia.usecase.ActiveVisitsUseCase;

import app.checkout.OrderElementsLoader;

import app.payment3.PaymentCodeProvider;

import app.profile.viewmodel.ProfileViewModel;

import app.resources2.ResourceManager;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;

import dagger.MembersInjector;

import location2.PermissionProvider;

import talvovio.InputTalvoVioUseCase;

import ru.evnovel.guestapp.usecase.city_select.ChooseUserLocationUseCase;
import javax.inject.Provider;

public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<ActiveVisitsUseCase> activeVisitsUseCaseProvider;

  private final Provider<InputTalvoVioUseCase> inputTalvoVioUseCaseProvider;

  /**
   * Although the name says use case, this supplies an OrderElementsLoader, which ends up in the
   * presenter's orderPaymentUseCase field.
   */
  private final Provider<OrderElementsLoader> orderPaymentUseCaseProvider;

  /**
   * Supplies a PermissionProvider, and its result goes into the permissionsManager field.
   */
  private final Provider<PermissionProvider> permissionsManagerProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<ChooseUserLocationUseCase> chooseUserLocationUseCaseProvider;

  /**
   * Supplies a PaymentCodeProvider, and its result goes into the generateRpkUseCase field.
   */
  private final Provider<PaymentCodeProvider> generateRpkUseCaseProvider;

  private final Provider<PersistentStorage> persistentStorageProvider;

  /**
   * Supplies a ProfileViewModel, and its result goes into the profileInfoUseCase field.
   */
  private final Provider<ProfileViewModel> profileInfoUseCaseProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  /**
   * Only stores the providers without checking them. A null provider is accepted here and fails
   * later with a NullPointerException when injectMembers calls get() on it.
   */
  public MainPresenter_MembersInjector(Provider<AnalyticsTracker> analyticsProvider,
      Provider<ActiveVisitsUseCase> activeVisitsUseCaseProvider,
      Provider<InputTalvoVioUseCase> inputTalvoVioUseCaseProvider,
      Provider<OrderElementsLoader> orderPaymentUseCaseProvider,
      Provider<PermissionProvider> permissionsManagerProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<ChooseUserLocationUseCase> chooseUserLocationUseCaseProvider,
      Provider<PaymentCodeProvider> generateRpkUseCaseProvider,
      Provider<PersistentStorage> persistentStorageProvider,
      Provider<ProfileViewModel> profileInfoUseCaseProvider,
      Provider<CrashReporter> crashReporterProvider) {
    this.analyticsProvider = analyticsProvider;
    this.activeVisitsUseCaseProvider = activeVisitsUseCaseProvider;
    this.inputTalvoVioUseCaseProvider = inputTalvoVioUseCaseProvider;
    this.orderPaymentUseCaseProvider = orderPaymentUseCaseProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.chooseUserLocationUseCaseProvider = chooseUserLocationUseCaseProvider;
    this.generateRpkUseCaseProvider = generateRpkUseCaseProvider;
    this.persistentStorageProvider = persistentStorageProvider;
    this.profileInfoUseCaseProvider = profileInfoUseCaseProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  /**
   * Equivalent to the constructor. All eleven provider types are distinct, so a swapped argument
   * is a compile error instead of a silent mix-up.
   */
  public static MembersInjector<MainPresenter> create(
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<ActiveVisitsUseCase> activeVisitsUseCaseProvider,
      Provider<InputTalvoVioUseCase> inputTalvoVioUseCaseProvider,
      Provider<OrderElementsLoader> orderPaymentUseCaseProvider,
      Provider<PermissionProvider> permissionsManagerProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<ChooseUserLocationUseCase> chooseUserLocationUseCaseProvider,
      Provider<PaymentCodeProvider> generateRpkUseCaseProvider,
      Provider<PersistentStorage> persistentStorageProvider,
      Provider<ProfileViewModel> profileInfoUseCaseProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new MainPresenter_MembersInjector(analyticsProvider, activeVisitsUseCaseProvider, inputTalvoVioUseCaseProvider, orderPaymentUseCaseProvider, permissionsManagerProvider, resourceManagerProvider, chooseUserLocationUseCaseProvider, generateRpkUseCaseProvider, persistentStorageProvider, profileInfoUseCaseProvider, crashReporterProvider);
  }

  /**
   * Like every setter below, this overwrites the field with whatever it is given, null included.
   * This makes it usable to replace a single dependency on a presenter that was already injected.
   */
  public static void injectAnalytics(MainPresenter instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectActiveVisitsUseCase(MainPresenter instance,
      ActiveVisitsUseCase activeVisitsUseCase) {
    instance.activeVisitsUseCase = activeVisitsUseCase;
  }

  public static void injectInputTalvoVioUseCase(MainPresenter instance,
      InputTalvoVioUseCase inputTalvoVioUseCase) {
    instance.inputTalvoVioUseCase = inputTalvoVioUseCase;
  }

  /**
   * Writes an OrderElementsLoader into a field named orderPaymentUseCase, so the field's declared
   * type in the presenter must accept that type.
   */
  public static void injectOrderPaymentUseCase(MainPresenter instance,
      OrderElementsLoader orderPaymentUseCase) {
    instance.orderPaymentUseCase = orderPaymentUseCase;
  }

  public static void injectPermissionsManager(MainPresenter instance,
      PermissionProvider permissionsManager) {
    instance.permissionsManager = permissionsManager;
  }

  public static void injectResourceManager(MainPresenter instance,
      ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectChooseUserLocationUseCase(MainPresenter instance,
      ChooseUserLocationUseCase chooseUserLocationUseCase) {
    instance.chooseUserLocationUseCase = chooseUserLocationUseCase;
  }

  public static void injectGenerateRpkUseCase(MainPresenter instance,
      PaymentCodeProvider generateRpkUseCase) {
    instance.generateRpkUseCase = generateRpkUseCase;
  }

  public static void injectPersistentStorage(MainPresenter instance,
      PersistentStorage persistentStorage) {
    instance.persistentStorage = persistentStorage;
  }

  public static void injectProfileInfoUseCase(MainPresenter instance,
      ProfileViewModel profileInfoUseCase) {
    instance.profileInfoUseCase = profileInfoUseCase;
  }

  public static void injectCrashReporter(MainPresenter instance, CrashReporter crashReporter) {
    instance.crashReporter = crashReporter;
  }

  /**
   * Order matters when something fails. If, say, the fifth provider (permissionsManagerProvider)
   * throws from get(), then analytics through orderPaymentUseCase are already set and the
   * remaining six fields keep their previous values. With a null instance, the first get() still
   * runs and the NullPointerException comes from the first assignment.
   */
  @Override
  public void injectMembers(MainPresenter instance) {
    injectAnalytics(instance, analyticsProvider.get());
    injectActiveVisitsUseCase(instance, activeVisitsUseCaseProvider.get());
    injectInputTalvoVioUseCase(instance, inputTalvoVioUseCaseProvider.get());
    injectOrderPaymentUseCase(instance, orderPaymentUseCaseProvider.get());
    injectPermissionsManager(instance, permissionsManagerProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectChooseUserLocationUseCase(instance, chooseUserLocationUseCaseProvider.get());
    injectGenerateRpkUseCase(instance, generateRpkUseCaseProvider.get());
    injectPersistentStorage(instance, persistentStorageProvider.get());
    injectProfileInfoUseCase(instance, profileInfoUseCaseProvider.get());
    injectCrashReporter(instance, crashReporterProvider.get());
  }
}
