/*
 * Fills TalvoVioTabPresenter's analytics field. create wraps a tracker provider, and injectMembers
 * fetches one tracker per call and passes it to injectAnalytics, which completes the job with a
 * plain field assignment.
 */
package app.talvovio;

import app.analytics.AnalyticsTracker;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of TalvoVioTabPresenter (analytics).
 */
public final class TalvoVioTabPresenter_MembersInjector implements MembersInjector<TalvoVioTabPresenter> {
    private final Provider<AnalyticsTracker> analyticsProvider;

    public TalvoVioTabPresenter_MembersInjector(Provider<AnalyticsTracker> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<TalvoVioTabPresenter> create(Provider<AnalyticsTracker> analyticsProvider) {
        return new TalvoVioTabPresenter_MembersInjector(analyticsProvider);
    }

    @Override
    public void injectMembers(TalvoVioTabPresenter instance) {
        // Each injection asks the provider again, so two presenters injected by this object
        // receive different trackers if the provider returns new ones.
        injectAnalytics(instance, analyticsProvider.get());
    }

    public static void injectAnalytics(TalvoVioTabPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
