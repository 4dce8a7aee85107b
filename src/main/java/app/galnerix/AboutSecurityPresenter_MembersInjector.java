/*
 * Fills the analytics field of an already-built AboutSecurityPresenter. injectMembers pulls an
 * AnalyticsTracker from the stored provider and hands it to the static injectAnalytics. Callers
 * that already hold a tracker can also call injectAnalytics directly.
 */
package app.galnerix;

import javax.inject.Provider;

import app.analytics.AnalyticsTracker;

import dagger.MembersInjector;

/**
 * Field injector for AboutSecurityPresenter.
 */
public final class AboutSecurityPresenter_MembersInjector implements MembersInjector<AboutSecurityPresenter> {
    private final Provider<AnalyticsTracker> analyticsProvider;

    public AboutSecurityPresenter_MembersInjector(Provider<AnalyticsTracker> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<AboutSecurityPresenter> create(Provider<AnalyticsTracker> analyticsProvider) {
        return new AboutSecurityPresenter_MembersInjector(analyticsProvider);
    }

    @Override
    public void injectMembers(AboutSecurityPresenter instance) {
        // The provider is read again on every injection, so each presenter gets whatever the
        // provider hands out at that moment.
        injectAnalytics(instance, analyticsProvider.get());
    }

    public static void injectAnalytics(AboutSecurityPresenter aboutSecurityPresenter, AnalyticsTracker analyticsTracker) {
        // Writes the field directly, so analytics must be visible from this package.
        aboutSecurityPresenter.analytics = analyticsTracker;
    }
}
