/*
 * Gives a CheckInTablePresenter its duration tracker and analytics tracker from two Dagger
 * providers. injectMembers calls get on each once and passes the results to static setters that
 * assign the presenter fields directly.
 */
package ru.evnovel.guestapp.presentation.presenter.checkin;

import app.analytics.DurationTracker;

import dagger.MembersInjector;
import javax.inject.Provider;

import app.analytics.AnalyticsTracker;

public final class CheckInTablePresenter_MembersInjector implements MembersInjector<CheckInTablePresenter> {
  private final Provider<DurationTracker> eventDurationTrackerProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * The providers are only stored here; nothing is fetched until injectMembers runs.
   */
  public CheckInTablePresenter_MembersInjector(
      Provider<DurationTracker> eventDurationTrackerProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.eventDurationTrackerProvider = eventDurationTrackerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<CheckInTablePresenter> create(
      Provider<DurationTracker> eventDurationTrackerProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new CheckInTablePresenter_MembersInjector(eventDurationTrackerProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(CheckInTablePresenter instance) {
    // The duration tracker is set before analytics; if its provider throws, the analytics field is
    // left as it was.
    injectEventDurationTracker(instance, eventDurationTrackerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectEventDurationTracker(CheckInTablePresenter instance,
      DurationTracker eventDurationTracker) {
    instance.eventDurationTracker = eventDurationTracker;
  }

  /**
   * Assigns the tracker as given, with no null check.
   */
  public static void injectAnalytics(CheckInTablePresenter instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
