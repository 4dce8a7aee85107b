/*
 * Sets the analytics field of an ImageViewerPresenter from a Provider whenever injectMembers runs;
 * the static setter can also be called directly with any tracker. The direct field write needs
 * ImageViewerPresenter in this package with a non-private field.
 */
package app.organization.presenter;

import app.analytics.AnalyticsTracker;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ImageViewerPresenter_MembersInjector implements MembersInjector<ImageViewerPresenter> {
    private final Provider<AnalyticsTracker> analyticsProvider;

    public ImageViewerPresenter_MembersInjector(Provider<AnalyticsTracker> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<ImageViewerPresenter> create(Provider<AnalyticsTracker> analyticsProvider) {
        return new ImageViewerPresenter_MembersInjector(analyticsProvider);
    }

    @Override
    public void injectMembers(ImageViewerPresenter instance) {
        // get() is called on every injection, so whether two presenters share one tracker depends
        // on the provider.
        injectAnalytics(instance, analyticsProvider.get());
    }

    public static void injectAnalytics(ImageViewerPresenter instance, AnalyticsTracker analytics) {
        // Assigns the tracker as given; there is no null check, so null overwrites the field.
        instance.analytics = analytics;
    }
}
