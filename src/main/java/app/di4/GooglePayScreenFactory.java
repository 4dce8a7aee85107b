/*
 * Supplies a CheckUseCase built from nine dependencies. The constructor or create stores
 * OrderModule and nine providers without resolving them. get() resolves each provider once and
 * passes the values to the static provideGooglePayScreen, which calls module.provideCheckUseCase
 * and rejects a null result. The static method can also be called directly with ready instances,
 * which skips the providers.
 */
package app.di4;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import account.FeatureFlags;
import app.analytics.AnalyticsTracker;
import app.analytics.DurationTracker;
import app.checkout.CheckUseCase;
import app.data2.PaymentApi;
import app.data2.SpasiboHintStore;
import app.resources2.ResourceManager;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import ru.evnovel.guestapp.repository.CurrencyRepository;
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayUseCase;

/** Фабрика, предоставляющая CheckUseCase из OrderModule. */
public final class GooglePayScreenFactory implements Provider<CheckUseCase> {
  
  /**
   * PaymentApi, GooglePayUseCase and CurrencyRepository are written with fully qualified names
   * here, but they are the same types as the imports, so this signature matches create's exactly.
   */
  public GooglePayScreenFactory(
      OrderModule module, 
      Provider<app.data2.PaymentApi> paymentApiProvider, 
      Provider<SpasiboHintStore> spasiboHintStoreProvider, 
      Provider<ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayUseCase> googlePayUseCaseProvider, 
      Provider<ru.evnovel.guestapp.repository.CurrencyRepository> currencyRepositoryProvider, 
      Provider<FeatureFlags> analyticsProvider, 
      Provider<ResourceManager> compilationProvider, 
      Provider<DurationTracker> durationTrackerProvider, 
      Provider<AnalyticsTracker> analyticsTrackerProvider, 
      Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.paymentApiProvider = paymentApiProvider;
    this.spasiboHintStoreProvider = spasiboHintStoreProvider;
    this.googlePayUseCaseProvider = googlePayUseCaseProvider;
    this.currencyRepositoryProvider = currencyRepositoryProvider;
    // analyticsProvider yields FeatureFlags and compilationProvider yields ResourceManager, so
    // match arguments by type, not by these names, when adding or reordering parameters.
    this.analyticsProvider = analyticsProvider;
    this.compilationProvider = compilationProvider;
    this.durationTrackerProvider = durationTrackerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.crashReporterProvider = crashReporterProvider;
  }
  
  /**
   * create only forwards to the constructor in the same order, so a new dependency needs a
   * parameter in both lists, a field, and a slot in get().
   */
  public static GooglePayScreenFactory create(OrderModule module,
      Provider<PaymentApi> paymentApiProvider, Provider<SpasiboHintStore> spasiboHintStoreProvider,
      Provider<GooglePayUseCase> googlePayUseCaseProvider,
      Provider<CurrencyRepository> currencyRepositoryProvider,
      Provider<FeatureFlags> analyticsProvider,
      Provider<ResourceManager> compilationProvider, Provider<DurationTracker> durationTrackerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<CrashReporter> crashReporterProvider) {
    return new GooglePayScreenFactory(module, paymentApiProvider, spasiboHintStoreProvider, googlePayUseCaseProvider, currencyRepositoryProvider, analyticsProvider, compilationProvider, durationTrackerProvider, analyticsTrackerProvider, crashReporterProvider);
  }
  
  /**
   * Builds a CheckUseCase through module.provideCheckUseCase despite this method's name.
   * Arguments pass in exactly the module method's parameter order; swapping two of the same type
   * would still compile.
   */
  public static CheckUseCase provideGooglePayScreen(OrderModule module, PaymentApi paymentApi,
      SpasiboHintStore spasiboHintStore, GooglePayUseCase googlePayUseCase,
      CurrencyRepository currencyRepository, FeatureFlags analytics,
      ResourceManager compilation, DurationTracker durationTracker, AnalyticsTracker analyticsTracker,
      CrashReporter crashReporter) {
    // The module's result is handed to Preconditions.checkNotNullFromProvides before return, so every path through this factory
    // goes through that call.
    return Preconditions.checkNotNullFromProvides(module.provideCheckUseCase(paymentApi, spasiboHintStore, googlePayUseCase, currencyRepository, analytics, compilation, durationTracker, analyticsTracker, crashReporter));
  }
  
  @Override
  public CheckUseCase get() {
    // Java evaluates arguments left to right, so the PaymentApi provider runs first and the
    // CrashReporter provider runs last. If one provider throws, the later ones are not called and
    // no CheckUseCase is built. Nothing is cached, so every get() repeats all nine lookups and the
    // module call.
    return provideGooglePayScreen(module, paymentApiProvider.get(), spasiboHintStoreProvider.get(), googlePayUseCaseProvider.get(), currencyRepositoryProvider.get(), analyticsProvider.get(), compilationProvider.get(), durationTrackerProvider.get(), analyticsTrackerProvider.get(), crashReporterProvider.get());
  }
  
  /**
   * Every field is final and set once in the constructor, so one factory always uses the same
   * module and the same providers for every get().
   */
  private final OrderModule module;
  
  private final Provider<PaymentApi> paymentApiProvider;
  
  private final Provider<SpasiboHintStore> spasiboHintStoreProvider;
  
  private final Provider<GooglePayUseCase> googlePayUseCaseProvider;
  
  private final Provider<CurrencyRepository> currencyRepositoryProvider;
  
  private final Provider<FeatureFlags> analyticsProvider;
  
  private final Provider<ResourceManager> compilationProvider;
  
  private final Provider<DurationTracker> durationTrackerProvider;
  
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;
  
  private final Provider<CrashReporter> crashReporterProvider;
}
