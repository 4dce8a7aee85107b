package app.main2;

import javax.inject.Provider;

import app.analytics.AnalyticsTracker;

import dagger.MembersInjector;

/**
 * Injector for ActivityHolder, despite the class name. It sets only analytics.
 */
public final class ViewStatePresenterInjector implements MembersInjector<ActivityHolder> {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public ViewStatePresenterInjector(Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static MembersInjector<ActivityHolder> create(Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new ViewStatePresenterInjector(analyticsTrackerProvider);
  }

  @Override
  public void injectMembers(ActivityHolder instance) {
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
  }

  /**
   * Writes the field directly, so it must stay accessible from this package.
   */
  public static void injectAnalyticsTracker(ActivityHolder instance,
      AnalyticsTracker analyticsTracker) {
    instance.analytics = analyticsTracker;
  }
}
