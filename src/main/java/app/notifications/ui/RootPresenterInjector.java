package app.notifications.ui;

import app.analytics.AnalyticsTracker;

/**
 * Field injector for EnableNotificationsPresenter, though the class is named after the root
 * presenter.
 */
public final class RootPresenterInjector implements lk.a_2<EnableNotificationsPresenter> {
  public static void injectAnalytics(EnableNotificationsPresenter instance, AnalyticsTracker analytics) {
    // Writes the field directly, so the field cannot be private and must be set before the
    // presenter uses analytics.
    instance.analytics = analytics;
  }
}
