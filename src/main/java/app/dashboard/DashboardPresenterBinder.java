package app.dashboard;

import app.analytics.AnalyticsTracker;
import feed.MainFeedUseCase;
/**
 * Injects PlaceSearchPresenter fields by direct assignment, so mainFeedUseCase and analytics must stay
 * non-private.
 */
public final class DashboardPresenterBinder {

    /**
     * Despite the method name, this sets the feed use case rather than a router.
     */
    public static void bindRouter(PlaceSearchPresenter presenter, MainFeedUseCase value) {
        presenter.mainFeedUseCase = value;
    }

    /**
     * Despite the method name, this sets the analytics tracker rather than a callback.
     */
    public static void bindCallback(PlaceSearchPresenter presenter, AnalyticsTracker value) {
        presenter.analytics = value;
    }

}
