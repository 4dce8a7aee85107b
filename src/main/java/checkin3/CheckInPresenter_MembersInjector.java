package checkin3;

import account.FeatureFlags;
import app.analytics.AnalyticsTracker;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of CheckInPresenter (router, analytics).
 */
public final class CheckInPresenter_MembersInjector implements MembersInjector<CheckInPresenter> {
    private final Provider<FeatureFlags> routerProvider;

    private final Provider<AnalyticsTracker> analyticsProvider;

    public CheckInPresenter_MembersInjector(Provider<FeatureFlags> routerProvider, Provider<AnalyticsTracker> analyticsProvider) {
        this.routerProvider = routerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<CheckInPresenter> create(Provider<FeatureFlags> routerProvider, Provider<AnalyticsTracker> analyticsProvider) {
        return new CheckInPresenter_MembersInjector(routerProvider, analyticsProvider);
    }

    @Override
    public void injectMembers(CheckInPresenter instance) {
        injectRouter(instance, routerProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
    }

    public static void injectRouter(CheckInPresenter instance, FeatureFlags router) {
        instance.router = router;
    }

    public static void injectAnalytics(CheckInPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
