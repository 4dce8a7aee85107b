/*
 * Fills RankInfoPresenter's analytics field through Dagger's MembersInjector interface. create
 * wraps a provider, and injectMembers asks it for a tracker and passes the tracker to the static
 * setter. Other code can also call that setter directly.
 */
package app.ui.screens;

import app.analytics.AnalyticsTracker;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Static setter for the single analytics field of RankInfoPresenter.
 */
public final class RankInfoPresenter_MembersInjector implements MembersInjector<RankInfoPresenter> {
    private final Provider<AnalyticsTracker> analyticsProvider;

    public RankInfoPresenter_MembersInjector(Provider<AnalyticsTracker> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<RankInfoPresenter> create(Provider<AnalyticsTracker> analyticsProvider) {
        return new RankInfoPresenter_MembersInjector(analyticsProvider);
    }

    @Override
    public void injectMembers(RankInfoPresenter instance) {
        // One get() per injection, so whether presenters share one tracker depends on how the
        // provider is scoped.
        injectAnalytics(instance, analyticsProvider.get());
    }


    public static void injectAnalytics(RankInfoPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
