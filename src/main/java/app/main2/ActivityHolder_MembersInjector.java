/*
 * Built through create with one Provider, this injector fills the analytics field of an already
 * constructed ActivityHolder when injectMembers runs on it.
 */
package app.main2;

import javax.inject.Provider;

import app.analytics.AnalyticsTracker;

import dagger.MembersInjector;

/**
 * Injector for ActivityHolder. It sets only analytics.
 */
public final class ActivityHolder_MembersInjector implements MembersInjector<ActivityHolder> {
  /**
   * The provider is held rather than resolved once, so every injectMembers call does a fresh
   * get().
   */
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public ActivityHolder_MembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static MembersInjector<ActivityHolder> create(Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new ActivityHolder_MembersInjector(analyticsTrackerProvider);
  }

  @Override
  public void injectMembers(ActivityHolder instance) {
    // The provider's value is passed straight on, and a null would be written as is.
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
