/*
 * Static setters that fill CheckInPresenter's analytics, feature flag and duration tracker fields;
 * with no injectMembers here, the caller chooses both the values and the order.
 */
package checkin;

import account.FeatureFlags;

import app.analytics.AnalyticsTracker;
import app.analytics.DurationTracker;

/**
 * Field setters for the dependencies of CheckInPresenter; each overwrites the field with no null
 * check.
 */
public final class CheckInPresenter_MembersInjector {

    public static void injectAnalytics(CheckInPresenter instance, AnalyticsTracker analytics) {
		instance.analytics = analytics;
	}

    /**
     * Stores a FeatureFlags value in the field named appConfigManager.
     */
    public static void injectAppConfigManager(CheckInPresenter instance, FeatureFlags appConfigManager) {
		instance.appConfigManager = appConfigManager;
	}

    public static void injectEventDurationTracker(CheckInPresenter instance, DurationTracker eventDurationTracker) {
		instance.eventDurationTracker = eventDurationTracker;
	}
}
