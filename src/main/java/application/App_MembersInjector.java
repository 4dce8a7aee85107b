/*
 * Supplies App with its three trackers. The constructor keeps a provider per field, and
 * injectMembers pulls one value from each and writes it through the static setters. A component
 * can also call those setters directly with values it already holds.
 */
package application;

import app.analytics.AnalyticsTracker;
import app.analytics.DurationTracker;
import com.redmadrobot.evnovel.App;
import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evnovel.guestapp.data_providers.location.LocationTracker;

/**
 * Injects the application's analytics, duration tracker and location tracker. The device component
 * calls the inject* setters by the field names, the rpk component by the types' names
 * (injectAnalyticsTracker, injectDurationTracker); both set the same fields.
 */
public final class App_MembersInjector implements MembersInjector<App> {
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<DurationTracker> eventDurationTrackerProvider;
    private final Provider<LocationTracker> locationTrackerProvider;

    public App_MembersInjector(Provider<AnalyticsTracker> analyticsProvider, Provider<DurationTracker> eventDurationTrackerProvider, Provider<LocationTracker> locationTrackerProvider) {
        this.analyticsProvider = analyticsProvider;
        this.eventDurationTrackerProvider = eventDurationTrackerProvider;
        this.locationTrackerProvider = locationTrackerProvider;
    }

    public static MembersInjector<App> create(Provider<AnalyticsTracker> analyticsProvider, Provider<DurationTracker> eventDurationTrackerProvider, Provider<LocationTracker> locationTrackerProvider) {
        return new App_MembersInjector(analyticsProvider, eventDurationTrackerProvider, locationTrackerProvider);
    }

    @Override
    public void injectMembers(App instance) {
        // The order is analytics, duration, location; a provider that throws stops the sequence,
        // and the later fields keep whatever they held.
        injectAnalytics(instance, analyticsProvider.get());
        injectEventDurationTracker(instance, eventDurationTrackerProvider.get());
        injectLocationTracker(instance, locationTrackerProvider.get());
    }

    /**
     * Calling both this and injectAnalyticsTracker does no harm: the tracker from the later call
     * wins.
     */
    public static void injectAnalytics(App instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    /**
     * The same assignment as injectAnalytics under a second name; neither setter checks for null.
     */
    public static void injectAnalyticsTracker(App instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    /**
     * Writes eventDurationTracker; injectDurationTracker writes the same field, so whichever
     * setter runs last decides the value.
     */
    public static void injectEventDurationTracker(App instance, DurationTracker eventDurationTracker) {
        instance.eventDurationTracker = eventDurationTracker;
    }

    public static void injectDurationTracker(App instance, DurationTracker eventDurationTracker) {
        instance.eventDurationTracker = eventDurationTracker;
    }

    /**
     * LocationTracker has only this one setter.
     */
    public static void injectLocationTracker(App instance, LocationTracker locationTracker) {
        instance.locationTracker = locationTracker;
    }
}
