/*
 * Sets the analytics field of an existing AvatarPresenter. injectMembers fetches an
 * AnalyticsTracker from the provider and passes it to injectAnalytics, which assigns it directly.
 */
package profile;

import app.analytics.AnalyticsTracker;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of AvatarPresenter (analytics).
 */
public final class AvatarPresenter_MembersInjector implements MembersInjector<AvatarPresenter> {
    private final Provider<AnalyticsTracker> analyticsProvider;

    public AvatarPresenter_MembersInjector(Provider<AnalyticsTracker> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<AvatarPresenter> create(Provider<AnalyticsTracker> analyticsProvider) {
        return new AvatarPresenter_MembersInjector(analyticsProvider);
    }

    /**
     * Each call reads the provider again and overwrites the field, so a second call replaces the
     * first tracker.
     */
    @Override
    public void injectMembers(AvatarPresenter instance) {
        injectAnalytics(instance, analyticsProvider.get());
    }

    public static void injectAnalytics(AvatarPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
