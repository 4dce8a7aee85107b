/*
 * Adapts OrderModule2.provideSplitOrderUseCase2 into a Provider of SplitOrderUseCase2. The
 * constructor keeps the module and eight providers. get() resolves all eight and passes them with
 * the module to the static provideSplitOrderUseCase2. That method returns what
 * ProviderUtils.requireNonNullObject yields for the module's result. Code that already holds the
 * eight values can call the static method directly and skip the providers. Nothing is cached, so
 * each get() calls the module again.
 */
package app.di4;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import account.FeatureFlags;
import app.analytics.AnalyticsTracker;
import app.analytics.DurationTracker;
import app.data2.PaymentApi;
import app.data2.SplitOrderApi;
import app.data2.UserProfileApi;
import app.invite.SplitOrderUseCase2;
import app.resources2.ResourceManager;
import javax.inject.Provider;
import app.di.providers.ProviderUtils;

/**
 * Holds only the static provision method; no instance state or get is defined here.
 */
public final class OrderModule2_ProvideSplitOrderUseCase2Factory implements Provider<SplitOrderUseCase2> {
    /**
     * Final and set once, so every get() uses the same OrderModule2 instance.
     */
    private final OrderModule2 module;
    /**
     * The eight providers below are resolved in declaration order in get(), because Java evaluates
     * call arguments left to right. That order is also the order of the module method's
     * parameters.
     */
    private final Provider<SplitOrderApi> splitOrderApiProvider;
    private final Provider<PaymentApi> paymentApiProvider;
    private final Provider<FeatureFlags> featureFlagsProvider;
    private final Provider<UserProfileApi> userProfileApiProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final Provider<ResourceManager> resourceManagerProvider;
    private final Provider<DurationTracker> durationTrackerProvider;
    private final Provider<CrashReporter> crashReporterProvider;

    /**
     * Only stores the nine references. A null provider is not caught here and surfaces as a
     * NullPointerException when get() calls it.
     */
    public OrderModule2_ProvideSplitOrderUseCase2Factory(OrderModule2 module, Provider<SplitOrderApi> splitOrderApiProvider, Provider<PaymentApi> paymentApiProvider, Provider<FeatureFlags> featureFlagsProvider, Provider<UserProfileApi> userProfileApiProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<ResourceManager> resourceManagerProvider, Provider<DurationTracker> durationTrackerProvider, Provider<CrashReporter> crashReporterProvider) {
        this.module = module;
        this.splitOrderApiProvider = splitOrderApiProvider;
        this.paymentApiProvider = paymentApiProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.userProfileApiProvider = userProfileApiProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.durationTrackerProvider = durationTrackerProvider;
        this.crashReporterProvider = crashReporterProvider;
    }

    /**
     * Returns a SplitOrderUseCase2 built by the order module's order payment use case method from
     * eight dependencies; the module result passes through checkNotNull, so a null return fails at
     * this point.
     */
    public static SplitOrderUseCase2 provideSplitOrderUseCase2(OrderModule2 instance,
                                                             SplitOrderApi splitOrderApi, PaymentApi paymentApi,
                                                             FeatureFlags featureFlags,
                                                             UserProfileApi userProfileApi,
                                                             AnalyticsTracker analyticsTracker,
                                                             ResourceManager resourceManager,
                                                             DurationTracker durationTracker,
                                                             CrashReporter crashReporter) {
        // The eight values reach the module unchanged and in the order received; no value is
        // checked or kept here.
        return ProviderUtils.requireNonNullObject(instance.provideSplitOrderUseCase2(splitOrderApi, paymentApi, featureFlags, userProfileApi, analyticsTracker, resourceManager, durationTracker, crashReporter));
    }

    @Override
    public SplitOrderUseCase2 get() {
        // Every provider is queried on each call. If one of them builds a new object per call,
        // each SplitOrderUseCase2 gets its own instance of that dependency.
        return provideSplitOrderUseCase2(module, splitOrderApiProvider.get(), paymentApiProvider.get(), featureFlagsProvider.get(), userProfileApiProvider.get(), analyticsTrackerProvider.get(), resourceManagerProvider.get(), durationTrackerProvider.get(), crashReporterProvider.get());
    }
}
