package presenter;

import app.analytics.AnalyticsTracker;
import lk.MembersInjector;

public final class MainPresenterMembersInjector implements MembersInjector<MainPresenter> {
    /**
     * Sets the field directly, so it must be visible to this package.
     */
    public static void injectPresenter(MainPresenter presenter, AnalyticsTracker analytics) {
        presenter.analytics = analytics;
    }
}
