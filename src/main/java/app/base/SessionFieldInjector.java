package app.base;

import app.analytics.AnalyticsTracker;

import injection.MembersInjector;

public final class SessionFieldInjector implements MembersInjector<SitePresenter> {
    public static void injectSession(SitePresenter instance, AnalyticsTracker field) {
        // Assigns the tracker straight into the presenter's field and keeps no reference itself.
        instance.analytics = field;
    }
}
