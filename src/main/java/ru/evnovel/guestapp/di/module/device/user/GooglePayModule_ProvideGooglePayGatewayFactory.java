/*
 * Produces a GooglePayGateway from an Android Context and a CrashReporter by calling
 * GooglePayModule.provideGooglePayGateway each time get() runs. The class keeps no state besides
 * the module and the two providers.
 */
package ru.evnovel.guestapp.di.module.device.user;

import android.content.Context;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import ru.evnovel.guestapp.repository.payment.GooglePayGateway;

public final class GooglePayModule_ProvideGooglePayGatewayFactory implements Provider<GooglePayGateway> {
  private final GooglePayModule module;

  /**
   * The Context is resolved on every get(), so whichever Context the provider returns at that
   * moment is the one handed to the module.
   */
  private final Provider<Context> contextProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  public GooglePayModule_ProvideGooglePayGatewayFactory(GooglePayModule module,
      Provider<Context> contextProvider, Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  public static GooglePayModule_ProvideGooglePayGatewayFactory create(GooglePayModule module,
      Provider<Context> contextProvider, Provider<CrashReporter> crashReporterProvider) {
    return new GooglePayModule_ProvideGooglePayGatewayFactory(module, contextProvider, crashReporterProvider);
  }

  public static GooglePayGateway provideGooglePayGateway(GooglePayModule instance, Context context,
      CrashReporter crashReporter) {
    // Passes the module's result through ProviderUtils.requireNonNullObject before returning it.
    return ProviderUtils.requireNonNullObject(instance.provideGooglePayGateway(context, crashReporter));
  }

  @Override
  public GooglePayGateway get() {
    return provideGooglePayGateway(module, contextProvider.get(), crashReporterProvider.get());
  }
}
