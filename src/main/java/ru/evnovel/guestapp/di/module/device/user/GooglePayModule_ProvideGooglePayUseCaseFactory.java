/*
 * Creates the GooglePayUseCase from a GooglePayGateway, FeatureFlags and a CrashReporter by
 * calling GooglePayModule.provideGooglePayUseCase inside get().
 * GooglePayModule_ProvideGooglePayGatewayFactory produces the gateway type used here. The
 * resulting use case is the first input of GooglePayModule_ProvideGooglePayPaymentUseCaseFactory.
 */
package ru.evnovel.guestapp.di.module.device.user;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import account.FeatureFlags;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import ru.evnovel.guestapp.repository.payment.GooglePayGateway;
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayUseCase;

public final class GooglePayModule_ProvideGooglePayUseCaseFactory implements Provider<GooglePayUseCase> {
  private final GooglePayModule module;

  private final Provider<GooglePayGateway> googlePayGatewayProvider;

  /**
   * Named as a config manager but typed FeatureFlags. It fills the second argument of the module
   * method.
   */
  private final Provider<FeatureFlags> appConfigManagerProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  public GooglePayModule_ProvideGooglePayUseCaseFactory(GooglePayModule module,
      Provider<GooglePayGateway> googlePayGatewayProvider,
      Provider<FeatureFlags> appConfigManagerProvider,
      Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.googlePayGatewayProvider = googlePayGatewayProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  public static GooglePayModule_ProvideGooglePayUseCaseFactory create(GooglePayModule module,
      Provider<GooglePayGateway> googlePayGatewayProvider,
      Provider<FeatureFlags> appConfigManagerProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new GooglePayModule_ProvideGooglePayUseCaseFactory(module, googlePayGatewayProvider, appConfigManagerProvider, crashReporterProvider);
  }

  public static GooglePayUseCase provideGooglePayUseCase(GooglePayModule instance,
      GooglePayGateway googlePayGateway, FeatureFlags appConfigManager,
      CrashReporter crashReporter) {
    // The module's result is passed through ProviderUtils.requireNonNullObject before it is
    // returned.
    return ProviderUtils.requireNonNullObject(instance.provideGooglePayUseCase(googlePayGateway, appConfigManager, crashReporter));
  }

  @Override
  public GooglePayUseCase get() {
    // Resolves gateway, flags and reporter in that order on every call. If the gateway comes from
    // the gateway factory, it is built again with a fresh Context lookup each time.
    return provideGooglePayUseCase(module, googlePayGatewayProvider.get(), appConfigManagerProvider.get(), crashReporterProvider.get());
  }
}
