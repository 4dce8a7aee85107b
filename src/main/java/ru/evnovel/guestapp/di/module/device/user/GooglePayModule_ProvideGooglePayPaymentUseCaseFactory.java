/*
 * Composes the top-level GooglePayPaymentUseCase out of three other Google Pay use cases plus
 * ResourceManager, AnalyticsTracker and CrashReporter. The three are the general use case, order
 * payment and monitoring, and everything goes to GooglePayModule.provideGooglePayPaymentUseCase.
 * Each of those use case types is produced by another factory in this package. When those
 * factories back the providers, one get() here cascades: the general use case pulls a gateway, the
 * order-payment use case pulls a repository, and every level calls the module again. Nothing is
 * resolved or cached at construction.
 */
package ru.evnovel.guestapp.di.module.device.user;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import app.analytics.AnalyticsTracker;

import app.resources2.ResourceManager;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayMonitoringUseCase;
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayOrderPaymentUseCase;
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayPaymentUseCase;
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayUseCase;

public final class GooglePayModule_ProvideGooglePayPaymentUseCaseFactory implements Provider<GooglePayPaymentUseCase> {
  private final GooglePayModule module;

  /**
   * Typed GooglePayUseCase and fills the first module argument.
   */
  private final Provider<GooglePayUseCase> googlePayUseCaseProvider;

  private final Provider<GooglePayOrderPaymentUseCase> googlePayOrderPaymentUseCaseProvider;

  private final Provider<GooglePayMonitoringUseCase> googlePayMonitoringUseCaseProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  /**
   * Only stores the seven references. A null provider surfaces as a NullPointerException on the
   * first get(), not here.
   */
  public GooglePayModule_ProvideGooglePayPaymentUseCaseFactory(GooglePayModule module,
      Provider<GooglePayUseCase> googlePayUseCaseProvider,
      Provider<GooglePayOrderPaymentUseCase> googlePayOrderPaymentUseCaseProvider,
      Provider<GooglePayMonitoringUseCase> googlePayMonitoringUseCaseProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider, Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.googlePayUseCaseProvider = googlePayUseCaseProvider;
    this.googlePayOrderPaymentUseCaseProvider = googlePayOrderPaymentUseCaseProvider;
    this.googlePayMonitoringUseCaseProvider = googlePayMonitoringUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  public static GooglePayModule_ProvideGooglePayPaymentUseCaseFactory create(GooglePayModule module,
      Provider<GooglePayUseCase> googlePayUseCaseProvider,
      Provider<GooglePayOrderPaymentUseCase> googlePayOrderPaymentUseCaseProvider,
      Provider<GooglePayMonitoringUseCase> googlePayMonitoringUseCaseProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider, Provider<CrashReporter> crashReporterProvider) {
    return new GooglePayModule_ProvideGooglePayPaymentUseCaseFactory(module, googlePayUseCaseProvider, googlePayOrderPaymentUseCaseProvider, googlePayMonitoringUseCaseProvider, resourceManagerProvider, analyticsProvider, crashReporterProvider);
  }

  public static GooglePayPaymentUseCase provideGooglePayPaymentUseCase(GooglePayModule instance,
      GooglePayUseCase googlePayUseCase, GooglePayOrderPaymentUseCase googlePayOrderPaymentUseCase,
      GooglePayMonitoringUseCase googlePayMonitoringUseCase, ResourceManager resourceManager,
      AnalyticsTracker analytics, CrashReporter crashReporter) {
    // Static form for callers that already hold resolved instances. The module's result passes
    // through ProviderUtils.requireNonNullObject before it is returned.
    return ProviderUtils.requireNonNullObject(instance.provideGooglePayPaymentUseCase(googlePayUseCase, googlePayOrderPaymentUseCase, googlePayMonitoringUseCase, resourceManager, analytics, crashReporter));
  }

  @Override
  public GooglePayPaymentUseCase get() {
    // Arguments are evaluated left to right. The general use case is therefore fully resolved
    // before order payment, then monitoring, then the three services. Reordering these arguments
    // changes the order of any nested module calls.
    return provideGooglePayPaymentUseCase(module, googlePayUseCaseProvider.get(), googlePayOrderPaymentUseCaseProvider.get(), googlePayMonitoringUseCaseProvider.get(), resourceManagerProvider.get(), analyticsProvider.get(), crashReporterProvider.get());
  }
}
