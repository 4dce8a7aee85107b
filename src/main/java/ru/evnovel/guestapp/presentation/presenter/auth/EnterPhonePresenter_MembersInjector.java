/*
 * Supplies an EnterPhonePresenter with eight dependencies from Dagger providers: authentication
 * and validation use cases, country codes, resources, analytics, duration tracking, routing and
 * crash reporting. Construction and create only store the providers; nothing is fetched until
 * injectMembers, which calls each provider's get once and passes the value to its static setter.
 * Each setter assigns one presenter field directly, so those fields must be visible from this
 * package. Field names stay as written even where they differ from their type, such as
 * checkSmsUseCase holding an AuthUseCase.
 */
package ru.evnovel.guestapp.presentation.presenter.auth;

import app.analytics.DurationTracker;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import dagger.MembersInjector;
import javax.inject.Provider;

import auth.AuthUseCase;
import auth.CountryCodePresenter;

import ru.evnovel.guestapp.presentation.router.auth.AuthRouter;
import ru.evnovel.guestapp.usecase.auth.AuthValidationUseCase;

import app.resources2.ResourceManager;

import app.analytics.AnalyticsTracker;

public final class EnterPhonePresenter_MembersInjector implements MembersInjector<EnterPhonePresenter> {
  /**
   * Provider names follow the presenter fields they fill, not their types, so this one yields an
   * AuthUseCase.
   */
  private final Provider<AuthUseCase> checkSmsUseCaseProvider;

  private final Provider<CountryCodePresenter> countryCodesUseCaseProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<AuthValidationUseCase> authValidationUseCaseProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<DurationTracker> eventDurationTrackerProvider;

  private final Provider<AuthRouter> routerProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  /**
   * All eight parameters have different types, so passing two providers in swapped positions fails
   * to compile rather than mixing them up.
   */
  public EnterPhonePresenter_MembersInjector(
      Provider<AuthUseCase> checkSmsUseCaseProvider,
      Provider<CountryCodePresenter> countryCodesUseCaseProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<AuthValidationUseCase> authValidationUseCaseProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<DurationTracker> eventDurationTrackerProvider, Provider<AuthRouter> routerProvider,
      Provider<CrashReporter> crashReporterProvider) {
    this.checkSmsUseCaseProvider = checkSmsUseCaseProvider;
    this.countryCodesUseCaseProvider = countryCodesUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.authValidationUseCaseProvider = authValidationUseCaseProvider;
    this.analyticsProvider = analyticsProvider;
    this.eventDurationTrackerProvider = eventDurationTrackerProvider;
    this.routerProvider = routerProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  /**
   * Static factory equivalent to the constructor, returning the injector as its MembersInjector
   * interface type.
   */
  public static MembersInjector<EnterPhonePresenter> create(
      Provider<AuthUseCase> checkSmsUseCaseProvider,
      Provider<CountryCodePresenter> countryCodesUseCaseProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<AuthValidationUseCase> authValidationUseCaseProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<DurationTracker> eventDurationTrackerProvider, Provider<AuthRouter> routerProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new EnterPhonePresenter_MembersInjector(checkSmsUseCaseProvider, countryCodesUseCaseProvider, resourceManagerProvider, authValidationUseCaseProvider, analyticsProvider, eventDurationTrackerProvider, routerProvider, crashReporterProvider);
  }

  @Override
  public void injectMembers(EnterPhonePresenter instance) {
    // Each get runs in this order, once per call; a throwing provider stops the chain and leaves
    // every later field, through the crash reporter, unset or holding its earlier value.
    injectCheckSmsUseCase(instance, checkSmsUseCaseProvider.get());
    injectCountryCodesUseCase(instance, countryCodesUseCaseProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectAuthValidationUseCase(instance, authValidationUseCaseProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectEventDurationTracker(instance, eventDurationTrackerProvider.get());
    injectRouter(instance, routerProvider.get());
    injectCrashReporter(instance, crashReporterProvider.get());
  }

  public static void injectCheckSmsUseCase(EnterPhonePresenter instance,
      AuthUseCase checkSmsUseCase) {
    instance.checkSmsUseCase = checkSmsUseCase;
  }

  /**
   * Stores a CountryCodePresenter under the field name countryCodesUseCase.
   */
  public static void injectCountryCodesUseCase(EnterPhonePresenter instance,
      CountryCodePresenter countryCodesUseCase) {
    instance.countryCodesUseCase = countryCodesUseCase;
  }

  public static void injectResourceManager(EnterPhonePresenter instance,
      ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectAuthValidationUseCase(EnterPhonePresenter instance,
      AuthValidationUseCase authValidationUseCase) {
    instance.authValidationUseCase = authValidationUseCase;
  }

  public static void injectAnalytics(EnterPhonePresenter instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  /**
   * The duration tracker and the analytics tracker are separate fields filled from separate
   * providers.
   */
  public static void injectEventDurationTracker(EnterPhonePresenter instance,
      DurationTracker eventDurationTracker) {
    instance.eventDurationTracker = eventDurationTracker;
  }

  /**
   * Writes the presenter's router field with the given AuthRouter, null included.
   */
  public static void injectRouter(EnterPhonePresenter instance, AuthRouter router) {
    instance.router = router;
  }

  /**
   * Last field set by injectMembers.
   */
  public static void injectCrashReporter(EnterPhonePresenter instance,
      CrashReporter crashReporter) {
    instance.crashReporter = crashReporter;
  }
}
