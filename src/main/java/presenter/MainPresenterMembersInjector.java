package presenter;

import app.analytics.AnalyticsTracker;
import dagger.MembersInjector;

public final class MainPresenterMembersInjector implements MembersInjector<TableNfcTagPresenter> {
    /**
     * Sets the field directly, so it must be visible to this package.
     */
    public static void injectPresenter(TableNfcTagPresenter presenter, AnalyticsTracker analytics) {
        presenter.analytics = analytics;
    }
}
