/*
 * Fills the four @Inject fields of a PlaceShortInfoPresenter that already exists; the binder in
 * places.panel makes such presenters with no arguments. injectMembers reads each provider once and
 * passes the value to a static setter that assigns the field directly, with no check in between.
 * The setters can also be called alone when the values are already at hand.
 */
package placeinfo;

import account.FeatureFlags;
import app.analytics.DurationTracker;
import app.location.LocationUseCase;
import app.placeinfo.PlaceShortInfoPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;
import location2.PermissionProvider;

/**
 * Injects the @Inject fields of PlaceShortInfoPresenter (permissionsManager, locationUseCase,
 * appConfigManager, eventDurationTracker).
 */
public final class PlaceShortInfoPresenter_MembersInjector implements MembersInjector<PlaceShortInfoPresenter> {
    /**
     * Providers are kept instead of their values, so nothing is fetched until injectMembers runs.
     */
    private final Provider<PermissionProvider> permissionsManagerProvider;
    private final Provider<LocationUseCase> locationUseCaseProvider;
    private final Provider<FeatureFlags> appConfigManagerProvider;
    private final Provider<DurationTracker> eventDurationTrackerProvider;

    public PlaceShortInfoPresenter_MembersInjector(Provider<PermissionProvider> permissionsManagerProvider, Provider<LocationUseCase> locationUseCaseProvider, Provider<FeatureFlags> appConfigManagerProvider, Provider<DurationTracker> eventDurationTrackerProvider) {
        this.permissionsManagerProvider = permissionsManagerProvider;
        this.locationUseCaseProvider = locationUseCaseProvider;
        this.appConfigManagerProvider = appConfigManagerProvider;
        this.eventDurationTrackerProvider = eventDurationTrackerProvider;
    }

    public static MembersInjector<PlaceShortInfoPresenter> create(Provider<PermissionProvider> permissionsManagerProvider, Provider<LocationUseCase> locationUseCaseProvider, Provider<FeatureFlags> appConfigManagerProvider, Provider<DurationTracker> eventDurationTrackerProvider) {
        return new PlaceShortInfoPresenter_MembersInjector(permissionsManagerProvider, locationUseCaseProvider, appConfigManagerProvider, eventDurationTrackerProvider);
    }

    /**
     * The order is permissionsManager, locationUseCase, appConfigManager, eventDurationTracker.
     * Each call fetches new values from the providers and overwrites whatever the fields held.
     */
    @Override
    public void injectMembers(PlaceShortInfoPresenter instance) {
        injectPermissionsManager(instance, permissionsManagerProvider.get());
        injectLocationUseCase(instance, locationUseCaseProvider.get());
        injectAppConfigManager(instance, appConfigManagerProvider.get());
        injectEventDurationTracker(instance, eventDurationTrackerProvider.get());
    }

    /**
     * No null check; a null from the provider is stored as given.
     */
    public static void injectPermissionsManager(PlaceShortInfoPresenter instance, PermissionProvider permissionsManager) {
        instance.permissionsManager = permissionsManager;
    }

    public static void injectLocationUseCase(PlaceShortInfoPresenter instance, LocationUseCase locationUseCase) {
        instance.locationUseCase = locationUseCase;
    }

    /**
     * The FeatureFlags value goes into the field named appConfigManager.
     */
    public static void injectAppConfigManager(PlaceShortInfoPresenter instance, FeatureFlags appConfigManager) {
        instance.appConfigManager = appConfigManager;
    }

    public static void injectEventDurationTracker(PlaceShortInfoPresenter instance, DurationTracker eventDurationTracker) {
        instance.eventDurationTracker = eventDurationTracker;
    }
}
