/*
 * Sets a SpasiboPromoPresenter's analytics field from an AnalyticsTracker provider, either through
 * injectMembers or through the static injectAnalytics.
 */
package app.galnerix;

import app.analytics.AnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Field injector for SpasiboPromoPresenter.
 */
public final class SpasiboPromoPresenter_MembersInjector implements MembersInjector<SpasiboPromoPresenter> {
    private final Provider<AnalyticsTracker> trackerProvider;

    /**
     * Instances are built only through this constructor, which takes the single tracker provider.
     */
    public SpasiboPromoPresenter_MembersInjector(Provider<AnalyticsTracker> trackerProvider) {
        this.trackerProvider = trackerProvider;
    }

    @Override
    public void injectMembers(SpasiboPromoPresenter instance) {
        injectAnalytics(instance, trackerProvider.get());
    }

    public static void injectAnalytics(SpasiboPromoPresenter cartPresenter, AnalyticsTracker analyticsTracker) {
        cartPresenter.analytics = analyticsTracker;
    }
}
