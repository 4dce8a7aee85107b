/*
 * Dagger member injector for EnableNotificationsPresenter: injectMembers takes an AnalyticsTracker
 * from the provider and assigns it through the public static injectAnalytics, which can also be
 * called directly.
 */
package app.notifications.ui;

import app.analytics.AnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Field injector for EnableNotificationsPresenter.
 */
public final class EnableNotificationsPresenter_MembersInjector implements MembersInjector<EnableNotificationsPresenter> {
    /**
     * Asked once per injectMembers call; whether each call yields a new or a shared tracker
     * depends on how the binding is scoped.
     */
    private final Provider<AnalyticsTracker> analyticsProvider;

    public EnableNotificationsPresenter_MembersInjector(Provider<AnalyticsTracker> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public void injectMembers(EnableNotificationsPresenter instance) {
        injectAnalytics(instance, analyticsProvider.get());
    }

  public static void injectAnalytics(EnableNotificationsPresenter instance, AnalyticsTracker analytics) {
    // Writes the field directly, so the field cannot be private and must be set before the
    // presenter uses analytics.
    instance.analytics = analytics;
  }
}
