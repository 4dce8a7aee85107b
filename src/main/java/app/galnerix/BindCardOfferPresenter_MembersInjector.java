/*
 * Sets the analytics field of a BindCardOfferPresenter from a stored AnalyticsTracker provider,
 * either through injectMembers or directly through the static injectAnalytics.
 */
package app.galnerix;

import app.analytics.AnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Field injector for BindCardOfferPresenter.
 */
public final class BindCardOfferPresenter_MembersInjector implements MembersInjector<BindCardOfferPresenter> {
    private final Provider<AnalyticsTracker> trackerProvider;

    /**
     * Instances are built only through this constructor, which takes the single tracker provider.
     */
    public BindCardOfferPresenter_MembersInjector(Provider<AnalyticsTracker> trackerProvider) {
        this.trackerProvider = trackerProvider;
    }

    @Override
    public void injectMembers(BindCardOfferPresenter instance) {
        injectAnalytics(instance, trackerProvider.get());
    }

    public static void injectAnalytics(BindCardOfferPresenter orderPresenter, AnalyticsTracker analyticsTracker) {
        orderPresenter.analytics = analyticsTracker;
    }
}
