package app.galnerix;

import app.analytics.AnalyticsTracker;

import dagger.MembersInjector;

/**
 * Field injector for OrderAppliedCampaignsPresenter, despite the class name.
 */
public final class DetailPresenterInjector implements MembersInjector<OrderAppliedCampaignsPresenter> {
    public static void injectTracker(OrderAppliedCampaignsPresenter orderAppliedPresenter, AnalyticsTracker analyticsTracker) {
        // Direct field write, so analytics must be visible from this package.
        orderAppliedPresenter.analytics = analyticsTracker;
    }
}
