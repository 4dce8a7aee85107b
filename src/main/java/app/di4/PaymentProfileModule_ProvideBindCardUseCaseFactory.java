/*
 * Supplies a BindCardUseCase from PaymentProfileModule through the javax.inject.Provider contract.
 * create() and the constructor only capture the module and five providers. get() pulls one value
 * from each provider and passes them to the static provideBindCardUseCase, which invokes the
 * module and rejects a null result. Nothing is memoized here, so any caching has to come from the
 * providers passed in or from the module itself.
 */
package app.di4;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import app.analytics.AnalyticsTracker;
import app.analytics.DurationTracker;
import app.data2.PaymentMethodsApi;
import app.resources2.ResourceManager;
import app.payment.binding.BindCardUseCase;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/** Фабрика, предоставляющая BindCardUseCase из PaymentProfileModule. */
public final class PaymentProfileModule_ProvideBindCardUseCaseFactory implements Provider<BindCardUseCase> {
  
  /**
   * Holds five providers for the card-binding use case; none is resolved until get().
   */
  public PaymentProfileModule_ProvideBindCardUseCaseFactory(
      PaymentProfileModule module, 
      Provider<PaymentMethodsApi> paymentMethodsApiProvider, 
      Provider<ResourceManager> resourceManagerProvider, 
      Provider<AnalyticsTracker> analyticsTrackerProvider, 
      Provider<DurationTracker> durationTrackerProvider, 
      Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.paymentMethodsApiProvider = paymentMethodsApiProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.durationTrackerProvider = durationTrackerProvider;
    this.crashReporterProvider = crashReporterProvider;
  }
  
  /**
   * Static entry point equivalent to the constructor; it resolves nothing, so a provider that
   * cannot yet produce a value only fails later, when get() runs.
   */
  public static PaymentProfileModule_ProvideBindCardUseCaseFactory create(PaymentProfileModule module,
      Provider<PaymentMethodsApi> paymentMethodsApiProvider, Provider<ResourceManager> resourceManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<DurationTracker> durationTrackerProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new PaymentProfileModule_ProvideBindCardUseCaseFactory(module, paymentMethodsApiProvider, resourceManagerProvider, analyticsTrackerProvider, durationTrackerProvider, crashReporterProvider);
  }
  
  /**
   * Builds BindCardUseCase through module.provideBindCardUseCase. Arguments follow the module's order, with AnalyticsTracker before DurationTracker. The
   * constructor order matches, so the two stay aligned. The result passes through Preconditions.checkNotNullFromProvides first.
   */
  public static BindCardUseCase provideBindCardUseCase(PaymentProfileModule module,
      PaymentMethodsApi paymentMethodsApi, ResourceManager resourceManager, AnalyticsTracker analyticsTracker,
      DurationTracker durationTracker, CrashReporter crashReporter) {
    // Preconditions.checkNotNullFromProvides throws NullPointerException when the module returns
    // null, so a missing use case fails at provision time instead of at its first use.
    return Preconditions.checkNotNullFromProvides(module.provideBindCardUseCase(paymentMethodsApi, resourceManager, analyticsTracker, durationTracker, crashReporter));
  }
  
  @Override
  public BindCardUseCase get() {
    // Each provider is queried afresh per call; repeated get() calls reach the module repeatedly.
    return provideBindCardUseCase(module, paymentMethodsApiProvider.get(), resourceManagerProvider.get(), analyticsTrackerProvider.get(), durationTrackerProvider.get(), crashReporterProvider.get());
  }
  
  /**
   * Kept for the factory's lifetime; its provideBindCardUseCase is called on every request.
   */
  private final PaymentProfileModule module;
  
  private final Provider<PaymentMethodsApi> paymentMethodsApiProvider;
  
  private final Provider<ResourceManager> resourceManagerProvider;
  
  /**
   * The AnalyticsTracker provider is read third in get(), between ResourceManager and
   * DurationTracker, matching the module signature.
   */
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;
  
  private final Provider<DurationTracker> durationTrackerProvider;
  
  private final Provider<CrashReporter> crashReporterProvider;
}
