/*
 * Sets the analytics field of a PromoAnalyticsPresenter. injectMembers takes one AnalyticsTracker
 * from the provider given to create or the constructor and passes it to the static
 * injectAnalytics. That static method also serves callers that already hold a tracker.
 */
package app.galnerix;

import app.analytics.AnalyticsTracker;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Field injector for PromoAnalyticsPresenter (the applied campaigns screen).
 */
public final class PromoAnalyticsPresenter_MembersInjector implements MembersInjector<PromoAnalyticsPresenter> {
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    public PromoAnalyticsPresenter_MembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    /**
     * Static factory that returns the injector typed as MembersInjector.
     */
    public static MembersInjector<PromoAnalyticsPresenter> create(Provider<AnalyticsTracker> analyticsTrackerProvider) {
        return new PromoAnalyticsPresenter_MembersInjector(analyticsTrackerProvider);
    }

    @Override
    public void injectMembers(PromoAnalyticsPresenter instance) {
        // The provider is read once per injection, and the tracker is not cached in this injector.
        injectAnalytics(instance, analyticsTrackerProvider.get());
    }

    public static void injectAnalytics(PromoAnalyticsPresenter orderAppliedPresenter, AnalyticsTracker analyticsTracker) {
        // Direct field write, so analytics must be visible from this package.
        orderAppliedPresenter.analytics = analyticsTracker;
    }
}
