/*
 * Fills the one @Inject field of a TableNfcTagPresenter, analytics: injectMembers reads
 * analyticsProvider and passes the value to the static setter.
 */
package presenter;

import javax.inject.Provider;

import app.analytics.AnalyticsTracker;
import dagger.MembersInjector;

public final class TableNfcTagPresenter_MembersInjector implements MembersInjector<TableNfcTagPresenter> {
    /**
     * Kept as a provider, so no tracker is fetched before injection.
     */
    private final Provider<AnalyticsTracker> analyticsProvider;

    public TableNfcTagPresenter_MembersInjector(Provider<AnalyticsTracker> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<TableNfcTagPresenter> create(Provider<AnalyticsTracker> analyticsProvider) {
        return new TableNfcTagPresenter_MembersInjector(analyticsProvider);
    }

    /**
     * Fetches a new value from the provider on every call and overwrites the field.
     */
    @Override
    public void injectMembers(TableNfcTagPresenter instance) {
        injectAnalytics(instance, analyticsProvider.get());
    }

    /**
     * Sets the field directly, so it must be visible to this package.
     */
    public static void injectAnalytics(TableNfcTagPresenter presenter, AnalyticsTracker analytics) {
        presenter.analytics = analytics;
    }
}
