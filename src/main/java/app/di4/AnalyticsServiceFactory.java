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
public final class AnalyticsServiceFactory implements Provider {
    /**
     * Returns a SplitOrderUseCase2 built by the order module's order payment use case method from
     * eight dependencies; the module result passes through checkNotNull, so a null return fails at
     * this point.
     */
    public static SplitOrderUseCase2 provideAnalyticsService(OrderModule2 instance,
                                                             SplitOrderApi splitOrderApi, PaymentApi paymentApi,
                                                             FeatureFlags featureFlags,
                                                             UserProfileApi userProfileApi,
                                                             AnalyticsTracker analyticsTracker,
                                                             ResourceManager resourceManager,
                                                             DurationTracker durationTracker,
                                                             CrashReporter crashReporter) {
        return ProviderUtils.requireNonNullObject(instance.provideOrderPaymentUseCase(splitOrderApi, paymentApi, featureFlags, userProfileApi, analyticsTracker, resourceManager, durationTracker, crashReporter));
    }
}
