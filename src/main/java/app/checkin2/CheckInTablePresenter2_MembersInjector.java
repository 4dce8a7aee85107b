/*
 * Static setters that assign an AnalyticsTracker and a DurationTracker to CheckInTablePresenter2
 * fields. Each is a plain overwrite with no null check and no ordering between them.
 */
package app.checkin2;

import app.analytics.AnalyticsTracker;
import app.analytics.DurationTracker;

/**
 * Injects dependencies into {@link CheckInTablePresenter2}.
 */
public final class CheckInTablePresenter2_MembersInjector {
    public static void injectAnalytics(CheckInTablePresenter2 instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectEventDurationTracker(CheckInTablePresenter2 instance, DurationTracker eventDurationTracker) {
        instance.eventDurationTracker = eventDurationTracker;
    }
}
