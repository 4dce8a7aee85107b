package app.di4;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import app.analytics.AnalyticsTracker;
import app.analytics.DurationTracker;
import app.data2.PaymentMethodsApi;
import app.resources2.ResourceManager;
import app.payment.binding.BindCardUseCase;
import im.a_2;
import mk.e_2;

/** Фабрика, предоставляющая BindCardUseCase из PaymentProfileModule. */
public final class SubscriptionFactory2 implements a_2<BindCardUseCase> {
  
  /**
   * Holds five providers for the card-binding use case; none is resolved until get().
   */
  public SubscriptionFactory2(
      PaymentProfileModule module, 
      a_2<PaymentMethodsApi> paymentMethodsApiProvider, 
      a_2<ResourceManager> resourceManagerProvider, 
      a_2<AnalyticsTracker> analyticsTrackerProvider, 
      a_2<DurationTracker> durationTrackerProvider, 
      a_2<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.paymentMethodsApiProvider = paymentMethodsApiProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.durationTrackerProvider = durationTrackerProvider;
    this.crashReporterProvider = crashReporterProvider;
  }
  
  public static SubscriptionFactory2 create(PaymentProfileModule module,
      a_2<PaymentMethodsApi> paymentMethodsApiProvider, a_2<ResourceManager> resourceManagerProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider,
      a_2<DurationTracker> durationTrackerProvider,
      a_2<CrashReporter> crashReporterProvider) {
    return new SubscriptionFactory2(module, paymentMethodsApiProvider, resourceManagerProvider, analyticsTrackerProvider, durationTrackerProvider, crashReporterProvider);
  }
  
  /**
   * Builds BindCardUseCase through module.providePaymentSourcesInteractor despite this method's
   * name. Arguments follow the module's order, with AnalyticsTracker before DurationTracker. The
   * constructor order matches, so the two stay aligned. The result passes through e_2.d first.
   */
  public static BindCardUseCase provideSubscription(PaymentProfileModule module,
      PaymentMethodsApi paymentMethodsApi, ResourceManager resourceManager, AnalyticsTracker analyticsTracker,
      DurationTracker durationTracker, CrashReporter crashReporter) {
    return e_2.d(module.providePaymentSourcesInteractor(paymentMethodsApi, resourceManager, analyticsTracker, durationTracker, crashReporter));
  }
  
  @Override
  public BindCardUseCase get() {
    // Each provider is queried afresh per call; repeated get() calls reach the module repeatedly.
    return provideSubscription(module, paymentMethodsApiProvider.get(), resourceManagerProvider.get(), analyticsTrackerProvider.get(), durationTrackerProvider.get(), crashReporterProvider.get());
  }
  
  private final PaymentProfileModule module;
  
  private final a_2<PaymentMethodsApi> paymentMethodsApiProvider;
  
  private final a_2<ResourceManager> resourceManagerProvider;
  
  private final a_2<AnalyticsTracker> analyticsTrackerProvider;
  
  private final a_2<DurationTracker> durationTrackerProvider;
  
  private final a_2<CrashReporter> crashReporterProvider;
}
