/*
 * Fills three fields of a CheckInView from three providers held since construction. injectMembers
 * reads each provider once per call and routes the values through the static setters, which can
 * also be used alone to set a single field.
 */
package app.screen.injection;

import account.FeatureFlags;
import app.analytics.AnalyticsTracker;
import app.resources2.ResourceManager;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Each static method writes one field and replaces whatever was there before.
 */
public final class CheckInView_MembersInjector implements MembersInjector<CheckInView> {
    private final Provider<AnalyticsTracker> loggerProvider;
    private final Provider<FeatureFlags> featureFlagsProvider;
    private final Provider<ResourceManager> resourceManagerProvider;

    public CheckInView_MembersInjector(Provider<AnalyticsTracker> loggerProvider, Provider<FeatureFlags> featureFlagsProvider, Provider<ResourceManager> resourceManagerProvider) {
        this.loggerProvider = loggerProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.resourceManagerProvider = resourceManagerProvider;
    }

    public static MembersInjector<CheckInView> create(Provider<AnalyticsTracker> loggerProvider, Provider<FeatureFlags> featureFlagsProvider, Provider<ResourceManager> resourceManagerProvider) {
        return new CheckInView_MembersInjector(loggerProvider, featureFlagsProvider, resourceManagerProvider);
    }

    @Override
    public void injectMembers(CheckInView instance) {
        // The fields are set in this order, each from its own get call; if one get throws, the
        // fields after it stay unset.
        injectAnalytics(instance, loggerProvider.get());
        injectFeatureFlags(instance, featureFlagsProvider.get());
        injectResourceManager(instance, resourceManagerProvider.get());
    }


    /**
     * The tracker is stored under the field named analytics.
     */
    public static void injectAnalytics(CheckInView instance, AnalyticsTracker logger) {
        instance.analytics = logger;
    }

    public static void injectFeatureFlags(CheckInView instance, FeatureFlags featureFlags) {
        // FeatureFlags lands in the field named appConfigManager, not in one named after its type.
        instance.appConfigManager = featureFlags;
    }

    public static void injectResourceManager(CheckInView instance, ResourceManager resourceManager) {
        instance.resourceManager = resourceManager;
    }
}
