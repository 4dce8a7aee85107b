package app.screen.injection;

import app.analytics.AnalyticsTracker;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Holds one injector method only, for the tracker field.
 */
public final class ListMembersInjector implements MembersInjector<CheckInListItem> {
    private final Provider<AnalyticsTracker> trackerProvider;

    public ListMembersInjector(Provider<AnalyticsTracker> trackerProvider) {
        this.trackerProvider = trackerProvider;
    }

    public static MembersInjector<CheckInListItem> create(Provider<AnalyticsTracker> trackerProvider) {
        return new ListMembersInjector(trackerProvider);
    }

    @Override
    public void injectMembers(CheckInListItem instance) {
        injectTracker(instance, trackerProvider.get());
    }


    public static void injectTracker(CheckInListItem instance, AnalyticsTracker tracker) {
        instance.analytics = tracker;
    }
}
