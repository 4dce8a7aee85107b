package app.organization.presenter;

import app.analytics.AnalyticsTracker;
import injector.MembersInjector;

public final class HandlerInjector implements MembersInjector<ImageViewerPresenter> {
    public static void injectHandler(ImageViewerPresenter instance, AnalyticsTracker analytics) {
        // Assigns the tracker as given; there is no null check, so null overwrites the field.
        instance.analytics = analytics;
    }
}
