/*
 * Injects an AnalyticsTracker into a SitePresenter's analytics field for Dagger. create wraps a
 * provider in an injector, injectMembers pulls one tracker from that provider per call, and the
 * static injectAnalytics does the plain field write.
 */
package app.base;

import javax.inject.Provider;

import app.analytics.AnalyticsTracker;

import dagger.MembersInjector;

public final class SitePresenter_MembersInjector implements MembersInjector<SitePresenter> {
    private final Provider<AnalyticsTracker> analyticsProvider;

    public SitePresenter_MembersInjector(Provider<AnalyticsTracker> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<SitePresenter> create(Provider<AnalyticsTracker> analyticsProvider) {
        return new SitePresenter_MembersInjector(analyticsProvider);
    }

    @Override
    public void injectMembers(SitePresenter instance) {
        injectAnalytics(instance, analyticsProvider.get());
    }

    public static void injectAnalytics(SitePresenter instance, AnalyticsTracker field) {
        instance.analytics = field;
    }
}
