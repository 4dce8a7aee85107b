/*
 * Assigns FeedMainPresenter's four injected fields one at a time. The class holds no providers, so
 * callers pass each value themselves and choose the order.
 */
package app.screen.presenter;

import app.location.LocationUseCase;
import account.FeatureFlags;
import feed.MainFeedUseCase;
import location2.PermissionProvider;

/**
 * Static setters let generated injection code assign each field by name; each call overwrites any
 * earlier value.
 */
public final class FeedMainPresenter_MembersInjector {
    /**
     * Stores the flags under the presenter's appConfigManager field.
     */
    public static void injectAppConfigManager(FeedMainPresenter instance, FeatureFlags appConfigManager) {
        instance.appConfigManager = appConfigManager;
    }

    public static void injectLocationUseCase(FeedMainPresenter instance, LocationUseCase locationUseCase) {
        instance.locationUseCase = locationUseCase;
    }

    /**
     * The feed use case is stored in mainFeedUseCase.
     */
    public static void injectMainFeedUseCase(FeedMainPresenter instance, MainFeedUseCase mainFeedUseCase) {
        instance.mainFeedUseCase = mainFeedUseCase;
    }

    /**
     * The PermissionProvider goes into the field named permissionsManager.
     */
    public static void injectPermissionsManager(FeedMainPresenter instance, PermissionProvider permissionsManager) {
        instance.permissionsManager = permissionsManager;
    }
}
