/*
 * Wires an AnalyticsTracker into CheckInScreen2. The injector holds a tracker provider, and each
 * injectMembers call takes a value from it and stores it through injectAnalytics.
 */
package app.screen.injection;

import app.analytics.AnalyticsTracker;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Holds one injector method only, for the analytics tracker.
 */
public final class CheckInScreen2_MembersInjector implements MembersInjector<CheckInScreen2> {
    private final Provider<AnalyticsTracker> trackerProvider;

    public CheckInScreen2_MembersInjector(Provider<AnalyticsTracker> trackerProvider) {
        this.trackerProvider = trackerProvider;
    }

    public static MembersInjector<CheckInScreen2> create(Provider<AnalyticsTracker> trackerProvider) {
        return new CheckInScreen2_MembersInjector(trackerProvider);
    }

    @Override
    public void injectMembers(CheckInScreen2 instance) {
        injectAnalytics(instance, trackerProvider.get());
    }


    public static void injectAnalytics(CheckInScreen2 instance, AnalyticsTracker tracker) {
        // A plain assignment: calling injectAnalytics again replaces the screen's tracker, and a
        // null tracker is stored without any check.
        instance.analytics = tracker;
    }
}
