package app.galnerix;

import app.analytics.AnalyticsTracker;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of PromoAnalyticsPresenter (analytics).
 */
public final class PromoAnalyticsPresenter_MembersInjector implements MembersInjector<PromoAnalyticsPresenter> {
    private final Provider<AnalyticsTracker> analyticsProvider;

    public PromoAnalyticsPresenter_MembersInjector(Provider<AnalyticsTracker> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<PromoAnalyticsPresenter> create(Provider<AnalyticsTracker> analyticsProvider) {
        return new PromoAnalyticsPresenter_MembersInjector(analyticsProvider);
    }

    @Override
    public void injectMembers(PromoAnalyticsPresenter instance) {
        injectAnalytics(instance, analyticsProvider.get());
    }

    public static void injectAnalytics(PromoAnalyticsPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
