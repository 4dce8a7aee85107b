package app.main2;

import app.analytics.AnalyticsTracker;

import dagger.MembersInjector;

/**
 * Injector for ActivityHolder, despite the class name. It sets only analyticsTracker.
 */
public final class ViewStatePresenterInjector implements MembersInjector<ActivityHolder> {
  /**
   * Writes the field directly, so it must stay accessible from this package.
   */
  public static void injectAnalyticsTracker(ActivityHolder instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }
}
