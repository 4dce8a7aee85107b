package app.galnerix;

import app.analytics.AnalyticsTracker;

import dagger.MembersInjector;

/**
 * Field injector for SpasiboPromoPresenter, despite the class name.
 */
public final class CartPresenterInjector implements MembersInjector<SpasiboPromoPresenter> {
    public static void injectTracker(SpasiboPromoPresenter cartPresenter, AnalyticsTracker analyticsTracker) {
        cartPresenter.analytics = analyticsTracker;
    }
}
