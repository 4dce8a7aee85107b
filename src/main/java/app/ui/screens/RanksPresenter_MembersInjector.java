/*
 * Sets RanksPresenter's analytics, permission and resource fields. The constructor keeps one
 * provider per field. injectMembers pulls a value from each provider and hands it to the matching
 * static setter. A component may also call those setters on their own with a value it already has.
 */
package app.ui.screens;

import app.analytics.AnalyticsTracker;
import app.resources2.ResourceManager;
import location2.PermissionProvider;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Static setters for RanksPresenter fields, one per dependency.
 */
public final class RanksPresenter_MembersInjector implements MembersInjector<RanksPresenter> {
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<PermissionProvider> permissionsManagerProvider;
    private final Provider<ResourceManager> resourceManagerProvider;

    public RanksPresenter_MembersInjector(Provider<AnalyticsTracker> analyticsProvider, Provider<PermissionProvider> permissionsManagerProvider, Provider<ResourceManager> resourceManagerProvider) {
        this.analyticsProvider = analyticsProvider;
        this.permissionsManagerProvider = permissionsManagerProvider;
        this.resourceManagerProvider = resourceManagerProvider;
    }

    public static MembersInjector<RanksPresenter> create(Provider<AnalyticsTracker> analyticsProvider, Provider<PermissionProvider> permissionsManagerProvider, Provider<ResourceManager> resourceManagerProvider) {
        return new RanksPresenter_MembersInjector(analyticsProvider, permissionsManagerProvider, resourceManagerProvider);
    }

    @Override
    public void injectMembers(RanksPresenter instance) {
        // Fields are set in the order analytics, permissions, resources, and each get() runs just
        // before its setter, so a provider that throws leaves the later fields holding what they
        // held before.
        injectAnalytics(instance, analyticsProvider.get());
        injectPermissionsManager(instance, permissionsManagerProvider.get());
        injectResourceManager(instance, resourceManagerProvider.get());
    }


    public static void injectAnalytics(RanksPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    /**
     * Sets permissionsManager from a PermissionProvider.
     */
    public static void injectPermissionsManager(RanksPresenter instance, PermissionProvider permissionsManager) {
        instance.permissionsManager = permissionsManager;
    }

    public static void injectResourceManager(RanksPresenter instance, ResourceManager resourceManager) {
        // A plain overwrite with no null check; a second injectMembers call replaces all three
        // values.
        instance.resourceManager = resourceManager;
    }
}
