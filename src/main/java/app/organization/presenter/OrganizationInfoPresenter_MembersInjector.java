/*
 * Wires seven collaborators into an OrganizationInfoPresenter. The constructor keeps one Provider
 * per field, and injectMembers pulls a value from each and passes it to the matching static
 * setter. Each setter writes the presenter's field directly, which requires the presenter in this
 * package with non-private fields. create is a factory equivalent to the constructor.
 */
package app.organization.presenter;

import account.FeatureFlags;
import app.analytics.AnalyticsTracker;
import app.analytics.DurationTracker;
import app.resources2.ResourceManager;
import app.location.LocationUseCase;
import location2.PermissionProvider;
import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evnovel.guestapp.usecase.place.PlaceLoyaltyUseCase;

/**
 * Static setters that fill the fields of OrganizationInfoPresenter one at a time. Each stores its
 * argument as given, with no null check. No setter reads another field, so they can be called in
 * any order.
 */
public final class OrganizationInfoPresenter_MembersInjector implements MembersInjector<OrganizationInfoPresenter> {
    /**
     * Each provider is held for the injector's lifetime and queried again on every injectMembers
     * call.
     */
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<FeatureFlags> appConfigManagerProvider;
    private final Provider<DurationTracker> eventDurationTrackerProvider;
    private final Provider<LocationUseCase> locationUseCaseProvider;
    private final Provider<PermissionProvider> permissionsManagerProvider;
    private final Provider<PlaceLoyaltyUseCase> placeLoyaltyUseCaseProvider;
    private final Provider<ResourceManager> resourceManagerProvider;

    /**
     * All seven providers have distinct types, so passing them in the wrong order fails to compile
     * instead of wiring a field wrongly.
     */
    public OrganizationInfoPresenter_MembersInjector(Provider<AnalyticsTracker> analyticsProvider, Provider<FeatureFlags> appConfigManagerProvider, Provider<DurationTracker> eventDurationTrackerProvider, Provider<LocationUseCase> locationUseCaseProvider, Provider<PermissionProvider> permissionsManagerProvider, Provider<PlaceLoyaltyUseCase> placeLoyaltyUseCaseProvider, Provider<ResourceManager> resourceManagerProvider) {
        this.analyticsProvider = analyticsProvider;
        this.appConfigManagerProvider = appConfigManagerProvider;
        this.eventDurationTrackerProvider = eventDurationTrackerProvider;
        this.locationUseCaseProvider = locationUseCaseProvider;
        this.permissionsManagerProvider = permissionsManagerProvider;
        this.placeLoyaltyUseCaseProvider = placeLoyaltyUseCaseProvider;
        this.resourceManagerProvider = resourceManagerProvider;
    }

    /**
     * Returns the MembersInjector interface type, so callers holding the result work through
     * injectMembers alone.
     */
    public static MembersInjector<OrganizationInfoPresenter> create(Provider<AnalyticsTracker> analyticsProvider, Provider<FeatureFlags> appConfigManagerProvider, Provider<DurationTracker> eventDurationTrackerProvider, Provider<LocationUseCase> locationUseCaseProvider, Provider<PermissionProvider> permissionsManagerProvider, Provider<PlaceLoyaltyUseCase> placeLoyaltyUseCaseProvider, Provider<ResourceManager> resourceManagerProvider) {
        return new OrganizationInfoPresenter_MembersInjector(analyticsProvider, appConfigManagerProvider, eventDurationTrackerProvider, locationUseCaseProvider, permissionsManagerProvider, placeLoyaltyUseCaseProvider, resourceManagerProvider);
    }

    @Override
    public void injectMembers(OrganizationInfoPresenter instance) {
        // Fields are set in this fixed order. If a provider's get() throws, the fields before it
        // are already set and those after it stay as they were.
        injectAnalytics(instance, analyticsProvider.get());
        injectAppConfigManager(instance, appConfigManagerProvider.get());
        injectEventDurationTracker(instance, eventDurationTrackerProvider.get());
        injectLocationUseCase(instance, locationUseCaseProvider.get());
        injectPermissionsManager(instance, permissionsManagerProvider.get());
        injectPlaceLoyaltyUseCase(instance, placeLoyaltyUseCaseProvider.get());
        injectResourceManager(instance, resourceManagerProvider.get());
    }

    public static void injectAnalytics(OrganizationInfoPresenter instance, AnalyticsTracker analytics) {
        // Static, so a single field can be set without an injector instance; a null presenter
        // makes this throw NullPointerException.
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
        // Overwrites any value the field already held; calling injectMembers twice replaces all
        // seven fields.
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
        // Last field set by injectMembers, so it is the one left unset if any earlier provider
        // throws.
        instance.resourceManager = resourceManager;
    }
}
