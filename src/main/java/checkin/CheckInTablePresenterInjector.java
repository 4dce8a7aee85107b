package checkin;

import app.analytics.AnalyticsTracker;
import app.analytics.DurationTracker;
import app.checkin2.CheckInTablePresenter2;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of CheckInTablePresenter2 (eventDurationTracker, analytics).
 */
public final class CheckInTablePresenterInjector implements MembersInjector<CheckInTablePresenter2> {
    private final Provider<DurationTracker> eventDurationTrackerProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;

    public CheckInTablePresenterInjector(Provider<DurationTracker> eventDurationTrackerProvider, Provider<AnalyticsTracker> analyticsProvider) {
        this.eventDurationTrackerProvider = eventDurationTrackerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<CheckInTablePresenter2> create(Provider<DurationTracker> eventDurationTrackerProvider, Provider<AnalyticsTracker> analyticsProvider) {
        return new CheckInTablePresenterInjector(eventDurationTrackerProvider, analyticsProvider);
    }

    @Override
    public void injectMembers(CheckInTablePresenter2 instance) {
        injectEventDurationTracker(instance, eventDurationTrackerProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
    }

    public static void injectEventDurationTracker(CheckInTablePresenter2 instance, DurationTracker eventDurationTracker) {
        instance.eventDurationTracker = eventDurationTracker;
    }

    public static void injectAnalytics(CheckInTablePresenter2 instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
