package modules;

import app.analytics.AnalyticsTracker;
import app.analytics.DurationTracker;
import app.data2.PaymentApi;
import app.di4.OrderTrackingModule;
import app.resources2.ResourceManager;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import talvovio.InputTalvoVioUseCase;

/**
 * Supplies the InputTalvoVioUseCase of OrderTrackingModule.provideOrderTrackingUseCase, with
 * orderRepository, resourceManager, analytics, eventDurationTracker, crashReporter from their
 * providers.
 */
public final class InputChequeCodeModule_ProvideInputChequeCodeUseCaseFactory implements Provider<InputTalvoVioUseCase> {
  private final OrderTrackingModule module;
  private final Provider<PaymentApi> orderRepositoryProvider;
  private final Provider<ResourceManager> resourceManagerProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;
  private final Provider<DurationTracker> eventDurationTrackerProvider;
  private final Provider<CrashReporter> crashReporterProvider;

  public InputChequeCodeModule_ProvideInputChequeCodeUseCaseFactory(OrderTrackingModule module, Provider<PaymentApi> orderRepositoryProvider, Provider<ResourceManager> resourceManagerProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<DurationTracker> eventDurationTrackerProvider, Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.eventDurationTrackerProvider = eventDurationTrackerProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  public static InputChequeCodeModule_ProvideInputChequeCodeUseCaseFactory create(OrderTrackingModule module, Provider<PaymentApi> orderRepositoryProvider, Provider<ResourceManager> resourceManagerProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<DurationTracker> eventDurationTrackerProvider, Provider<CrashReporter> crashReporterProvider) {
    return new InputChequeCodeModule_ProvideInputChequeCodeUseCaseFactory(module, orderRepositoryProvider, resourceManagerProvider, analyticsProvider, eventDurationTrackerProvider, crashReporterProvider);
  }

  public static InputTalvoVioUseCase provideOrderTrackingUseCase(OrderTrackingModule instance, PaymentApi orderRepository, ResourceManager resourceManager, AnalyticsTracker analytics, DurationTracker eventDurationTracker, CrashReporter crashReporter) {
    return Preconditions.checkNotNullFromProvides(instance.provideOrderTrackingUseCase(orderRepository, resourceManager, analytics, eventDurationTracker, crashReporter));
  }

  @Override
  public InputTalvoVioUseCase get() {
    return provideOrderTrackingUseCase(module, orderRepositoryProvider.get(), resourceManagerProvider.get(), analyticsProvider.get(), eventDurationTrackerProvider.get(), crashReporterProvider.get());
  }
}
