package app.screen.injection;

import app.analytics.AnalyticsTracker;
import dagger.MembersInjector;

/**
 * Holds one injector method only, for the tracker field.
 */
public final class ListMembersInjector implements MembersInjector<CheckInListItem> {

    public static void injectTracker(CheckInListItem instance, AnalyticsTracker tracker) {
        instance.tracker = tracker;
    }
}
