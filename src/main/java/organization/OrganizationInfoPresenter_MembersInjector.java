package organization;

import account.FeatureFlags;
import app.analytics.AnalyticsTracker;
import app.analytics.DurationTracker;
import app.location.LocationUseCase;
import app.organization.presenter.OrganizationInfoPresenter;
import app.resources2.ResourceManager;
import dagger.MembersInjector;
import javax.inject.Provider;
import location2.PermissionProvider;
import ru.evnovel.guestapp.usecase.place.PlaceLoyaltyUseCase;

/**
 * Injects the @Inject fields of OrganizationInfoPresenter (placeLoyaltyUseCase, locationUseCase,
 * resourceManager, appConfigManager, permissionsManager, analytics, eventDurationTracker).
 */
public final class OrganizationInfoPresenter_MembersInjector implements MembersInjector<OrganizationInfoPresenter> {
    private final Provider<PlaceLoyaltyUseCase> placeLoyaltyUseCaseProvider;
    private final Provider<LocationUseCase> locationUseCaseProvider;
    private final Provider<ResourceManager> resourceManagerProvider;
    private final Provider<FeatureFlags> appConfigManagerProvider;
    private final Provider<PermissionProvider> permissionsManagerProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<DurationTracker> eventDurationTrackerProvider;

    public OrganizationInfoPresenter_MembersInjector(Provider<PlaceLoyaltyUseCase> placeLoyaltyUseCaseProvider, Provider<LocationUseCase> locationUseCaseProvider, Provider<ResourceManager> resourceManagerProvider, Provider<FeatureFlags> appConfigManagerProvider, Provider<PermissionProvider> permissionsManagerProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<DurationTracker> eventDurationTrackerProvider) {
        this.placeLoyaltyUseCaseProvider = placeLoyaltyUseCaseProvider;
        this.locationUseCaseProvider = locationUseCaseProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.appConfigManagerProvider = appConfigManagerProvider;
        this.permissionsManagerProvider = permissionsManagerProvider;
        this.analyticsProvider = analyticsProvider;
        this.eventDurationTrackerProvider = eventDurationTrackerProvider;
    }

    public static MembersInjector<OrganizationInfoPresenter> create(Provider<PlaceLoyaltyUseCase> placeLoyaltyUseCaseProvider, Provider<LocationUseCase> locationUseCaseProvider, Provider<ResourceManager> resourceManagerProvider, Provider<FeatureFlags> appConfigManagerProvider, Provider<PermissionProvider> permissionsManagerProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<DurationTracker> eventDurationTrackerProvider) {
        return new OrganizationInfoPresenter_MembersInjector(placeLoyaltyUseCaseProvider, locationUseCaseProvider, resourceManagerProvider, appConfigManagerProvider, permissionsManagerProvider, analyticsProvider, eventDurationTrackerProvider);
    }

    @Override
    public void injectMembers(OrganizationInfoPresenter instance) {
        injectPlaceLoyaltyUseCase(instance, placeLoyaltyUseCaseProvider.get());
        injectLocationUseCase(instance, locationUseCaseProvider.get());
        injectResourceManager(instance, resourceManagerProvider.get());
        injectAppConfigManager(instance, appConfigManagerProvider.get());
        injectPermissionsManager(instance, permissionsManagerProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
        injectEventDurationTracker(instance, eventDurationTrackerProvider.get());
    }

    public static void injectPlaceLoyaltyUseCase(OrganizationInfoPresenter instance, PlaceLoyaltyUseCase placeLoyaltyUseCase) {
        instance.placeLoyaltyUseCase = placeLoyaltyUseCase;
    }

    public static void injectLocationUseCase(OrganizationInfoPresenter instance, LocationUseCase locationUseCase) {
        instance.locationUseCase = locationUseCase;
    }

    public static void injectResourceManager(OrganizationInfoPresenter instance, ResourceManager resourceManager) {
        instance.resourceManager = resourceManager;
    }

    public static void injectAppConfigManager(OrganizationInfoPresenter instance, FeatureFlags appConfigManager) {
        instance.appConfigManager = appConfigManager;
    }

    public static void injectPermissionsManager(OrganizationInfoPresenter instance, PermissionProvider permissionsManager) {
        instance.permissionsManager = permissionsManager;
    }

    public static void injectAnalytics(OrganizationInfoPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectEventDurationTracker(OrganizationInfoPresenter instance, DurationTracker eventDurationTracker) {
        instance.eventDurationTracker = eventDurationTracker;
    }
}
