/*
 * Adapts OrderModule2.provideSplitOrderUseCase to the javax.inject.Provider interface so that a
 * SplitOrderUseCase can be requested lazily. The constructor only stores the module and five
 * providers. get() resolves each provider once, in the order split-order API, payment API,
 * ResourceManager, DurationTracker, CrashReporter. It hands those values to the static
 * provideSplitOrderUseCase, which calls the module and returns its result after
 * ProviderUtils.requireNonNullObject. Nothing is cached, so every get() reaches the module again.
 */
package app.di4;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import app.analytics.DurationTracker;
import app.data2.PaymentApi;
import app.data2.SplitOrderApi;
import app.invite.SplitOrderUseCase;
import app.resources2.ResourceManager;
import javax.inject.Provider;
import app.di.providers.ProviderUtils;

/**
 * Static-only holder; builds a SplitOrderUseCase from five dependencies via the order module's
 * payment use case method.
 */
public final class OrderModule2_ProvideSplitOrderUseCaseFactory implements Provider<SplitOrderUseCase> {
    private final OrderModule2 module;
    private final Provider<SplitOrderApi> splitOrderApiProvider;
    private final Provider<PaymentApi> paymentApiProvider;
    private final Provider<ResourceManager> resourceManagerProvider;
    private final Provider<DurationTracker> durationTrackerProvider;
    private final Provider<CrashReporter> crashReporterProvider;

    public OrderModule2_ProvideSplitOrderUseCaseFactory(OrderModule2 module, Provider<SplitOrderApi> splitOrderApiProvider, Provider<PaymentApi> paymentApiProvider, Provider<ResourceManager> resourceManagerProvider, Provider<DurationTracker> durationTrackerProvider, Provider<CrashReporter> crashReporterProvider) {
        this.module = module;
        this.splitOrderApiProvider = splitOrderApiProvider;
        this.paymentApiProvider = paymentApiProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.durationTrackerProvider = durationTrackerProvider;
        this.crashReporterProvider = crashReporterProvider;
    }

    /**
     * Callable without a factory instance when the caller already holds the five values; get()
     * routes through here, so both paths call the module the same way.
     */
    public static SplitOrderUseCase provideSplitOrderUseCase(OrderModule2 instance, SplitOrderApi splitOrderApi, PaymentApi paymentApi, ResourceManager resourceManager, DurationTracker durationTracker, CrashReporter crashReporter) {

        // The module result is checked for null before return.
        return ProviderUtils.requireNonNullObject(instance.provideSplitOrderUseCase(splitOrderApi, paymentApi, resourceManager, durationTracker, crashReporter));
    }

    @Override
    public SplitOrderUseCase get() {
        // Java evaluates arguments left to right, so the providers are resolved in parameter
        // order; a provider that throws stops the chain before the module is called.
        return provideSplitOrderUseCase(module, splitOrderApiProvider.get(), paymentApiProvider.get(), resourceManagerProvider.get(), durationTrackerProvider.get(), crashReporterProvider.get());
    }
}
