/*
 * Static setters that store a MainFeedUseCase and an AnalyticsTracker straight into the matching
 * fields of a given PlaceSearchPresenter; each call overwrites any earlier value.
 */
package app.dashboard;

import app.analytics.AnalyticsTracker;
import feed.MainFeedUseCase;
/**
 * Injects PlaceSearchPresenter fields by direct assignment, so mainFeedUseCase and analytics must stay
 * non-private.
 */
public final class PlaceSearchPresenter_MembersInjector {

    /**
     * Sets the feed use case.
     */
    public static void bindMainFeedUseCase(PlaceSearchPresenter presenter, MainFeedUseCase value) {
        // There is no null check, so a null value is stored as given.
        presenter.mainFeedUseCase = value;
    }

    /**
     * Sets the analytics tracker.
     */
    public static void bindAnalytics(PlaceSearchPresenter presenter, AnalyticsTracker value) {
        presenter.analytics = value;
    }

}
