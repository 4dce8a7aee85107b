package app.ui.screens;

import app.analytics.AnalyticsTracker;
import app.resources2.ResourceManager;
import location2.PermissionProvider;
import dagger.MembersInjector;

/**
 * Static setters for RanksPresenter fields, one per dependency; the numbered names say nothing
 * about which field each sets.
 */
public final class ScreenInjector implements MembersInjector<RanksPresenter> {

    public static void injectFirst(RanksPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    /**
     * Sets permissionsManager from a PermissionProvider.
     */
    public static void injectSecond(RanksPresenter instance, PermissionProvider permissionsManager) {
        instance.permissionsManager = permissionsManager;
    }

    public static void injectThird(RanksPresenter instance, ResourceManager resourceManager) {
        instance.resourceManager = resourceManager;
    }
}
