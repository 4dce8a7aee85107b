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
public final class AnalyticsTrackerFactory implements Provider {
    public static SplitOrderUseCase provideAnalyticsTracker(OrderModule2 instance, SplitOrderApi splitOrderApi, PaymentApi paymentApi, ResourceManager resourceManager, DurationTracker durationTracker, CrashReporter crashReporter) {

        // The module result is checked for null before return.
        return ProviderUtils.requireNonNullObject(instance.providePaymentUseCase(splitOrderApi, paymentApi, resourceManager, durationTracker, crashReporter));
    }
}
