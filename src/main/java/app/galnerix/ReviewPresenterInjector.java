package app.galnerix;

import app.analytics.AnalyticsTracker;

import dagger.MembersInjector;

/**
 * Field injector for BindCardOfferPresenter, despite the class name.
 */
public final class ReviewPresenterInjector implements MembersInjector<BindCardOfferPresenter> {
    public static void injectTracker(BindCardOfferPresenter orderPresenter, AnalyticsTracker analyticsTracker) {
        orderPresenter.analytics = analyticsTracker;
    }
}
