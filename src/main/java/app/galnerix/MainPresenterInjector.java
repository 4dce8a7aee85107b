package app.galnerix;

import app.analytics.AnalyticsTracker;

import dagger.MembersInjector;

/**
 * Field injector for AboutSecurityPresenter, despite the class name.
 */
public final class MainPresenterInjector implements MembersInjector<AboutSecurityPresenter> {
    public static void injectTracker(AboutSecurityPresenter aboutSecurityPresenter, AnalyticsTracker analyticsTracker) {
        // Writes the field directly, so analytics must be visible from this package.
        aboutSecurityPresenter.analytics = analyticsTracker;
    }
}
