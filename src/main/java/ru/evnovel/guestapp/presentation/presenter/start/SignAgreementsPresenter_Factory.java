/*
 * Builds SignAgreementsPresenter instances from five Providers: a router, an external action, the
 * agreements use case, a resource manager and a crash reporter. The factory holds only the
 * Providers, and no dependency is resolved until get() runs. Each get() pulls one value from every
 * Provider and passes them to newInstance, which calls the presenter constructor in that fixed
 * argument order. create and the public constructor do the same thing, so a caller can wire the
 * factory once and ask it for a new presenter on every get().
 */
package ru.evnovel.guestapp.presentation.presenter.start;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.evnovel.model.app.ExternalAction;

import javax.inject.Provider;

import ru.evnovel.guestapp.presentation.router.start.StartRouter;
import ru.evnovel.guestapp.usecase.start.SignAgreementsUseCase;

import app.resources2.ResourceManager;

public final class SignAgreementsPresenter_Factory implements Provider<SignAgreementsPresenter> {
  private final Provider<StartRouter> routerProvider;

  private final Provider<ExternalAction> externalActionProvider;

  private final Provider<SignAgreementsUseCase> useCaseProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  public SignAgreementsPresenter_Factory(Provider<StartRouter> routerProvider,
      Provider<ExternalAction> externalActionProvider,
      Provider<SignAgreementsUseCase> useCaseProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<CrashReporter> crashReporterProvider) {
    this.routerProvider = routerProvider;
    this.externalActionProvider = externalActionProvider;
    this.useCaseProvider = useCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  @Override
  public SignAgreementsPresenter get() {
    // Providers are read left to right in constructor order on every call; if one throws,
    // construction stops before the presenter exists.
    return newInstance(routerProvider.get(), externalActionProvider.get(), useCaseProvider.get(), resourceManagerProvider.get(), crashReporterProvider.get());
  }

  public static SignAgreementsPresenter_Factory create(
      Provider<StartRouter> routerProvider, Provider<ExternalAction> externalActionProvider,
      Provider<SignAgreementsUseCase> useCaseProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new SignAgreementsPresenter_Factory(routerProvider, externalActionProvider, useCaseProvider, resourceManagerProvider, crashReporterProvider);
  }

  /**
   * Static, so a caller that already holds plain values can build the presenter without any
   * Provider.
   */
  public static SignAgreementsPresenter newInstance(StartRouter router,
      ExternalAction externalAction, SignAgreementsUseCase useCase,
      ResourceManager resourceManager, CrashReporter crashReporter) {
    return new SignAgreementsPresenter(router, externalAction, useCase, resourceManager, crashReporter);
  }
}
