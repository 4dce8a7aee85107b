package app.screen.injection;

import account.FeatureFlags;
import app.analytics.AnalyticsTracker;
import app.resources2.ResourceManager;
import dagger.MembersInjector;

/**
 * Each static method writes one field and replaces whatever was there before.
 */
public final class ViewMembersInjector implements MembersInjector<CheckInView> {

    /**
     * The tracker is stored under the field named logger.
     */
    public static void injectLogger(CheckInView instance, AnalyticsTracker logger) {
        instance.logger = logger;
    }

    public static void injectFeatureFlags(CheckInView instance, FeatureFlags featureFlags) {
        instance.featureFlags = featureFlags;
    }

    public static void injectResourceManager(CheckInView instance, ResourceManager resourceManager) {
        instance.resourceManager = resourceManager;
    }
}
