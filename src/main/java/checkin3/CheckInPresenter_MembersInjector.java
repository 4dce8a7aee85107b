/*
 * Copies a FeatureFlags and an AnalyticsTracker from Dagger providers into the appConfigManager
 * and analytics fields of a CheckInPresenter that already exists. injectMembers asks each provider
 * again on every call, in that order, so whether presenters share an object is up to the provider.
 * The static setters let other generated code assign one field with a value it already holds.
 */
package checkin3;

import account.FeatureFlags;
import app.analytics.AnalyticsTracker;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of CheckInPresenter (appConfigManager, analytics).
 */
public final class CheckInPresenter_MembersInjector implements MembersInjector<CheckInPresenter> {
    private final Provider<FeatureFlags> appConfigManagerProvider;

    private final Provider<AnalyticsTracker> analyticsProvider;

    public CheckInPresenter_MembersInjector(Provider<FeatureFlags> appConfigManagerProvider, Provider<AnalyticsTracker> analyticsProvider) {
        this.appConfigManagerProvider = appConfigManagerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<CheckInPresenter> create(Provider<FeatureFlags> appConfigManagerProvider, Provider<AnalyticsTracker> analyticsProvider) {
        return new CheckInPresenter_MembersInjector(appConfigManagerProvider, analyticsProvider);
    }

    @Override
    public void injectMembers(CheckInPresenter instance) {
        // Both fields are plain assignments, so injecting the same presenter twice overwrites them
        // with whatever the providers return the second time.
        injectAppConfigManager(instance, appConfigManagerProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
    }

    public static void injectAppConfigManager(CheckInPresenter instance, FeatureFlags appConfigManager) {
        instance.appConfigManager = appConfigManager;
    }

    public static void injectAnalytics(CheckInPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
