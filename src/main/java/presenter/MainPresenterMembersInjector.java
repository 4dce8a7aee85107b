package presenter;

import javax.inject.Provider;

import app.analytics.AnalyticsTracker;
import dagger.MembersInjector;

public final class MainPresenterMembersInjector implements MembersInjector<TableNfcTagPresenter> {
    private final Provider<AnalyticsTracker> analyticsProvider;

    public MainPresenterMembersInjector(Provider<AnalyticsTracker> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<TableNfcTagPresenter> create(Provider<AnalyticsTracker> analyticsProvider) {
        return new MainPresenterMembersInjector(analyticsProvider);
    }

    @Override
    public void injectMembers(TableNfcTagPresenter instance) {
        injectPresenter(instance, analyticsProvider.get());
    }

    /**
     * Sets the field directly, so it must be visible to this package.
     */
    public static void injectPresenter(TableNfcTagPresenter presenter, AnalyticsTracker analytics) {
        presenter.analytics = analytics;
    }
}
