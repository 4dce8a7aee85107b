/*
 * Sets the analytics field of a CheckInListItem. create wraps a tracker provider, and
 * injectMembers takes one tracker from it per call and hands it to injectAnalytics, which can also
 * be called on its own with a tracker.
 */
package app.screen.injection;

import app.analytics.AnalyticsTracker;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Holds one injector method only, for the tracker field.
 */
public final class CheckInListItem_MembersInjector implements MembersInjector<CheckInListItem> {
    private final Provider<AnalyticsTracker> trackerProvider;

    public CheckInListItem_MembersInjector(Provider<AnalyticsTracker> trackerProvider) {
        this.trackerProvider = trackerProvider;
    }

    public static MembersInjector<CheckInListItem> create(Provider<AnalyticsTracker> trackerProvider) {
        return new CheckInListItem_MembersInjector(trackerProvider);
    }

    @Override
    public void injectMembers(CheckInListItem instance) {
        // The provider is read on every injectMembers call, not once at construction, so each item
        // gets whatever the provider returns at that moment.
        injectAnalytics(instance, trackerProvider.get());
    }


    public static void injectAnalytics(CheckInListItem instance, AnalyticsTracker tracker) {
        instance.analytics = tracker;
    }
}
