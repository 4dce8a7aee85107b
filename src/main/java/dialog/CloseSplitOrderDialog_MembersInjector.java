/*
 * Sets the dialog's analytics field from a provider. The constructor or create keeps the provider,
 * injectMembers asks it for a tracker, and the static injectAnalytics writes that tracker straight
 * into the field.
 */
package dialog;

import app.analytics.AnalyticsTracker;
import app.splitorder2.CloseSplitOrderDialog;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of CloseSplitOrderDialog (analytics).
 */
public final class CloseSplitOrderDialog_MembersInjector implements MembersInjector<CloseSplitOrderDialog> {
    private final Provider<AnalyticsTracker> analyticsProvider;

    public CloseSplitOrderDialog_MembersInjector(Provider<AnalyticsTracker> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<CloseSplitOrderDialog> create(Provider<AnalyticsTracker> analyticsProvider) {
        return new CloseSplitOrderDialog_MembersInjector(analyticsProvider);
    }

    @Override
    public void injectMembers(CloseSplitOrderDialog instance) {
        // get runs on every injectMembers call, so each injected dialog receives whatever the
        // provider returns at that moment.
        injectAnalytics(instance, analyticsProvider.get());
    }

    public static void injectAnalytics(CloseSplitOrderDialog instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
