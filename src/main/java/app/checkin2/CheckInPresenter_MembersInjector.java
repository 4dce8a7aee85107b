package app.checkin2;

import app.analytics.AnalyticsTracker;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of CheckInPresenter (analytics).
 */
public final class CheckInPresenter_MembersInjector implements MembersInjector<CheckInPresenter> {
    private final Provider<AnalyticsTracker> analyticsProvider;

    public CheckInPresenter_MembersInjector(Provider<AnalyticsTracker> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<CheckInPresenter> create(Provider<AnalyticsTracker> analyticsProvider) {
        return new CheckInPresenter_MembersInjector(analyticsProvider);
    }

    @Override
    public void injectMembers(CheckInPresenter instance) {
        injectAnalytics(instance, analyticsProvider.get());
    }

    public static void injectAnalytics(CheckInPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
