package app.screen.injection;

import app.analytics.AnalyticsTracker;
import dagger.MembersInjector;

/**
 * Holds one injector method only, for the analytics tracker.
 */
public final class SingleFieldMembersInjector implements MembersInjector<CheckInScreen2> {

    public static void injectTracker(CheckInScreen2 instance, AnalyticsTracker tracker) {
        instance.tracker = tracker;
    }
}
