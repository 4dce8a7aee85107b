package app.di4;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import account.FeatureFlags;
import app.analytics.AnalyticsTracker;
import app.analytics.DurationTracker;
import app.checkout.CheckUseCase;
import app.data2.PaymentApi;
import app.data2.SpasiboHintStore;
import app.resources2.ResourceManager;
import im.a_2;
import mk.e_2;
import ru.evnovel.guestapp.repository.CurrencyRepository;
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayUseCase;

/** Фабрика, предоставляющая CheckUseCase из OrderModule. */
public final class GooglePayScreenFactory implements a_2<CheckUseCase> {
  
  /**
   * Stores the module and one provider per dependency; nothing is resolved until get().
   * analyticsProvider supplies FeatureFlags and compilationProvider supplies ResourceManager,
   * whatever the names suggest.
   */
  public GooglePayScreenFactory(
      OrderModule module, 
      a_2<app.data2.PaymentApi> paymentApiProvider, 
      a_2<SpasiboHintStore> spasiboHintStoreProvider, 
      a_2<ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayUseCase> googlePayUseCaseProvider, 
      a_2<ru.evnovel.guestapp.repository.CurrencyRepository> currencyRepositoryProvider, 
      a_2<FeatureFlags> analyticsProvider, 
      a_2<ResourceManager> compilationProvider, 
      a_2<DurationTracker> durationTrackerProvider, 
      a_2<AnalyticsTracker> analyticsTrackerProvider, 
      a_2<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.paymentApiProvider = paymentApiProvider;
    this.spasiboHintStoreProvider = spasiboHintStoreProvider;
    this.googlePayUseCaseProvider = googlePayUseCaseProvider;
    this.currencyRepositoryProvider = currencyRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.compilationProvider = compilationProvider;
    this.durationTrackerProvider = durationTrackerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.crashReporterProvider = crashReporterProvider;
  }
  
  /**
   * Static entry point that only wraps the constructor, so callers can build the factory without
   * naming it with new.
   */
  public static GooglePayScreenFactory create(OrderModule module,
      a_2<PaymentApi> paymentApiProvider, a_2<SpasiboHintStore> spasiboHintStoreProvider,
      a_2<GooglePayUseCase> googlePayUseCaseProvider,
      a_2<CurrencyRepository> currencyRepositoryProvider,
      a_2<FeatureFlags> analyticsProvider,
      a_2<ResourceManager> compilationProvider, a_2<DurationTracker> durationTrackerProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider, a_2<CrashReporter> crashReporterProvider) {
    return new GooglePayScreenFactory(module, paymentApiProvider, spasiboHintStoreProvider, googlePayUseCaseProvider, currencyRepositoryProvider, analyticsProvider, compilationProvider, durationTrackerProvider, analyticsTrackerProvider, crashReporterProvider);
  }
  
  /**
   * Builds a CheckUseCase through module.provideOrderHintsUseCase despite this method's name.
   * Arguments pass in exactly the module method's parameter order; swapping two of the same type
   * would still compile.
   */
  public static CheckUseCase provideGooglePayScreen(OrderModule module, PaymentApi paymentApi,
      SpasiboHintStore spasiboHintStore, GooglePayUseCase googlePayUseCase,
      CurrencyRepository currencyRepository, FeatureFlags analytics,
      ResourceManager compilation, DurationTracker durationTracker, AnalyticsTracker analyticsTracker,
      CrashReporter crashReporter) {
    // The module's result is handed to e_2.d before return, so every path through this factory
    // goes through that call.
    return e_2.d(module.provideOrderHintsUseCase(paymentApi, spasiboHintStore, googlePayUseCase, currencyRepository, analytics, compilation, durationTracker, analyticsTracker, crashReporter));
  }
  
  @Override
  public CheckUseCase get() {
    // Each call asks every provider for a fresh value and calls the module again; this class keeps
    // no instance between calls.
    return provideGooglePayScreen(module, paymentApiProvider.get(), spasiboHintStoreProvider.get(), googlePayUseCaseProvider.get(), currencyRepositoryProvider.get(), analyticsProvider.get(), compilationProvider.get(), durationTrackerProvider.get(), analyticsTrackerProvider.get(), crashReporterProvider.get());
  }
  
  private final OrderModule module;
  
  private final a_2<PaymentApi> paymentApiProvider;
  
  private final a_2<SpasiboHintStore> spasiboHintStoreProvider;
  
  private final a_2<GooglePayUseCase> googlePayUseCaseProvider;
  
  private final a_2<CurrencyRepository> currencyRepositoryProvider;
  
  private final a_2<FeatureFlags> analyticsProvider;
  
  private final a_2<ResourceManager> compilationProvider;
  
  private final a_2<DurationTracker> durationTrackerProvider;
  
  private final a_2<AnalyticsTracker> analyticsTrackerProvider;
  
  private final a_2<CrashReporter> crashReporterProvider;
}
