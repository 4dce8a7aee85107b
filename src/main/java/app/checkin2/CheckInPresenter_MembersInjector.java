/*
 * A single static setter that assigns the AnalyticsTracker to the presenter's analytics field,
 * overwriting any earlier value.
 */
package app.checkin2;

import app.analytics.AnalyticsTracker;

/**
 * Injects dependencies into {@link CheckInPresenter}.
 */
public final class CheckInPresenter_MembersInjector {
    public static void injectAnalytics(CheckInPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
