package app.organization.presenter;

import account.FeatureFlags;
import app.analytics.AnalyticsTracker;
import app.analytics.DurationTracker;
import app.resources2.ResourceManager;
import app.location.LocationUseCase;
import location2.PermissionProvider;
import injector.MembersInjector;
import ru.evnovel.guestapp.usecase.place.PlaceLoyaltyUseCase;

/**
 * Static setters that fill the fields of OrganizationInfoPresenter one at a time. Each stores its
 * argument as given, with no null check. No setter reads another field, so they can be called in
 * any order.
 */
public final class ScreenInjector implements MembersInjector<OrganizationInfoPresenter> {
    public static void injectHandler(OrganizationInfoPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    /**
     * The FeatureFlags value is stored in the field named appConfigManager.
     */
    public static void injectAppConfigManager(OrganizationInfoPresenter instance, FeatureFlags appConfigManager) {
        instance.appConfigManager = appConfigManager;
    }

    public static void injectEventDurationTracker(OrganizationInfoPresenter instance, DurationTracker eventDurationTracker) {
        instance.eventDurationTracker = eventDurationTracker;
    }

    public static void injectLocationUseCase(OrganizationInfoPresenter instance, LocationUseCase locationUseCase) {
        instance.locationUseCase = locationUseCase;
    }

    public static void injectPermissionsManager(OrganizationInfoPresenter instance, PermissionProvider permissionsManager) {
        instance.permissionsManager = permissionsManager;
    }

    public static void injectPlaceLoyaltyUseCase(OrganizationInfoPresenter instance,
                                                 PlaceLoyaltyUseCase placeLoyaltyUseCase) {
        instance.placeLoyaltyUseCase = placeLoyaltyUseCase;
    }

    public static void injectResourceManager(OrganizationInfoPresenter instance, ResourceManager resourceManager) {
        instance.resourceManager = resourceManager;
    }
}
