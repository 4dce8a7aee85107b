package app.galnerix;

import app.analytics.AnalyticsTracker;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Field injector for PromoAnalyticsPresenter (the applied campaigns screen), despite the class name.
 */
public final class DetailPresenterInjector implements MembersInjector<PromoAnalyticsPresenter> {
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    public DetailPresenterInjector(Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    public static MembersInjector<PromoAnalyticsPresenter> create(Provider<AnalyticsTracker> analyticsTrackerProvider) {
        return new DetailPresenterInjector(analyticsTrackerProvider);
    }

    @Override
    public void injectMembers(PromoAnalyticsPresenter instance) {
        injectTracker(instance, analyticsTrackerProvider.get());
    }

    public static void injectTracker(PromoAnalyticsPresenter orderAppliedPresenter, AnalyticsTracker analyticsTracker) {
        // Direct field write, so analytics must be visible from this package.
        orderAppliedPresenter.analytics = analyticsTracker;
    }
}
