/*
 * Assembles a CheckUseCase from nine collaborators held as providers. The constructor only stores
 * them; nothing is resolved until get() asks each provider in parameter order and forwards the
 * results, with the stored OrderModule, to provideCheckUseCase. A null from the module is rejected
 * by Dagger's Preconditions with a NullPointerException, so get() does not return null. The static
 * provideCheckUseCase is the same step for dependencies already resolved, and both paths share
 * that check.
 */
package modules;

import account.FeatureFlags;
import app.analytics.AnalyticsTracker;
import app.analytics.DurationTracker;
import app.checkout.CheckUseCase;
import app.data2.PaymentApi;
import app.data2.SpasiboHintStore;
import app.di4.OrderModule;
import app.resources2.ResourceManager;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.evnovel.guestapp.repository.CurrencyRepository;
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayUseCase;

/**
 * Supplies the CheckUseCase of OrderModule.provideCheckUseCase, with orderRepository,
 * orderHintsRepository, googlePayUseCase, currencyRepository, appConfigManager, resourceManager,
 * eventDurationTracker, analytics, crashReporter from their providers.
 */
public final class OrderModule_ProvideCheckUseCaseFactory implements Provider<CheckUseCase> {
  private final OrderModule module;
  /**
   * The field name and the type it holds differ here: orderRepositoryProvider yields a PaymentApi,
   * and appConfigManagerProvider below yields FeatureFlags. The names follow the parameters of
   * provideCheckUseCase, not the types.
   */
  private final Provider<PaymentApi> orderRepositoryProvider;
  private final Provider<SpasiboHintStore> orderHintsRepositoryProvider;
  private final Provider<GooglePayUseCase> googlePayUseCaseProvider;
  private final Provider<CurrencyRepository> currencyRepositoryProvider;
  private final Provider<FeatureFlags> appConfigManagerProvider;
  private final Provider<ResourceManager> resourceManagerProvider;
  private final Provider<DurationTracker> eventDurationTrackerProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;
  private final Provider<CrashReporter> crashReporterProvider;

  /**
   * Only assigns fields, so building the factory constructs no dependency. A null provider goes
   * unnoticed until get() calls it. All nine provider types are distinct, so passing two of them
   * out of place fails to compile rather than wiring the wrong object.
   */
  public OrderModule_ProvideCheckUseCaseFactory(OrderModule module, Provider<PaymentApi> orderRepositoryProvider, Provider<SpasiboHintStore> orderHintsRepositoryProvider, Provider<GooglePayUseCase> googlePayUseCaseProvider, Provider<CurrencyRepository> currencyRepositoryProvider, Provider<FeatureFlags> appConfigManagerProvider, Provider<ResourceManager> resourceManagerProvider, Provider<DurationTracker> eventDurationTrackerProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.orderHintsRepositoryProvider = orderHintsRepositoryProvider;
    this.googlePayUseCaseProvider = googlePayUseCaseProvider;
    this.currencyRepositoryProvider = currencyRepositoryProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.eventDurationTrackerProvider = eventDurationTrackerProvider;
    this.analyticsProvider = analyticsProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  public static OrderModule_ProvideCheckUseCaseFactory create(OrderModule module, Provider<PaymentApi> orderRepositoryProvider, Provider<SpasiboHintStore> orderHintsRepositoryProvider, Provider<GooglePayUseCase> googlePayUseCaseProvider, Provider<CurrencyRepository> currencyRepositoryProvider, Provider<FeatureFlags> appConfigManagerProvider, Provider<ResourceManager> resourceManagerProvider, Provider<DurationTracker> eventDurationTrackerProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<CrashReporter> crashReporterProvider) {
    return new OrderModule_ProvideCheckUseCaseFactory(module, orderRepositoryProvider, orderHintsRepositoryProvider, googlePayUseCaseProvider, currencyRepositoryProvider, appConfigManagerProvider, resourceManagerProvider, eventDurationTrackerProvider, analyticsProvider, crashReporterProvider);
  }

  /**
   * Takes dependencies that are already resolved. The module's result is passed back unchanged
   * when it is non-null; a null result makes Dagger's check throw a NullPointerException instead.
   */
  public static CheckUseCase provideCheckUseCase(OrderModule instance, PaymentApi orderRepository, SpasiboHintStore orderHintsRepository, GooglePayUseCase googlePayUseCase, CurrencyRepository currencyRepository, FeatureFlags appConfigManager, ResourceManager resourceManager, DurationTracker eventDurationTracker, AnalyticsTracker analytics, CrashReporter crashReporter) {
    return Preconditions.checkNotNullFromProvides(instance.provideCheckUseCase(orderRepository, orderHintsRepository, googlePayUseCase, currencyRepository, appConfigManager, resourceManager, eventDurationTracker, analytics, crashReporter));
  }

  @Override
  public CheckUseCase get() {
    // Nine provider calls run left to right before the module is invoked. For example, if
    // googlePayUseCaseProvider, the third, throws, the remaining six providers are never asked and
    // provideCheckUseCase is not called.
    return provideCheckUseCase(module, orderRepositoryProvider.get(), orderHintsRepositoryProvider.get(), googlePayUseCaseProvider.get(), currencyRepositoryProvider.get(), appConfigManagerProvider.get(), resourceManagerProvider.get(), eventDurationTrackerProvider.get(), analyticsProvider.get(), crashReporterProvider.get());
  }
}
