package app.dashboard;

import app.analytics.AnalyticsTracker;
import feed.MainFeedUseCase;
import dagger.MembersInjector;
/**
 * Injects PlaceSearchPresenter fields by direct assignment, so feedUseCase and analytics must stay
 * non-private.
 */
public final class DashboardPresenterBinder implements MembersInjector<PlaceSearchPresenter> {

    /**
     * Despite the method name, this sets the feed use case rather than a router.
     */
    public static void bindRouter(PlaceSearchPresenter presenter, MainFeedUseCase value) {
        presenter.feedUseCase = value;
    }

    /**
     * Despite the method name, this sets the analytics tracker rather than a callback.
     */
    public static void bindCallback(PlaceSearchPresenter presenter, AnalyticsTracker value) {
        presenter.analytics = value;
    }

}
