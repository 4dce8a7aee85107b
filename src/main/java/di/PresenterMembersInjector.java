package di;

import account.FeatureFlags;
import account.UserSession;
import app.analytics.DurationTracker;
import app.location.LocationFetcher;
import app.location.PlacesLoadUseCase;
import app.location.PlacesMapCameraUseCase;
import app.location4.LocationProvider;
import app.profile.viewmodel.ProfileViewModel;

import location2.PermissionProvider;
import dagger.MembersInjector;

/**
 * Each static method assigns one dependency straight into a field of the presenter.
 */
public final class PresenterMembersInjector implements MembersInjector<PlacesMapPresenter> {
    /**
     * The parameter names do not match the field names; only the field being assigned matters.
     */
    public static void injectLocationTracker(PlacesMapPresenter instance, LocationProvider trackPeopleUseCase) {
        instance.locationTracker = trackPeopleUseCase;
    }

    public static void injectEventDurationTracker(PlacesMapPresenter instance, DurationTracker eventDurationTracker) {
        instance.eventDurationTracker = eventDurationTracker;
    }

    public static void injectPlacesLoadUseCase(PlacesMapPresenter instance, PlacesLoadUseCase loadPeopleUseCase) {
        instance.placesLoadUseCase = loadPeopleUseCase;
    }

    /**
     * The PermissionProvider is stored as permissionsManager, whatever the parameter is called.
     */
    public static void injectPermissionsManager(PlacesMapPresenter instance, PermissionProvider coordinateManager) {
        instance.permissionsManager = coordinateManager;
    }

    public static void injectAuthHolder(PlacesMapPresenter instance, UserSession authHolder) {
        instance.authHolder = authHolder;
    }

    public static void injectPlacesLocationUseCase(PlacesMapPresenter instance, LocationFetcher placesLocationUseCase) {
        instance.placesLocationUseCase = placesLocationUseCase;
    }

    public static void injectSettingsHolder(PlacesMapPresenter instance, FeatureFlags appSettingsProvider) {
        instance.settingsHolder = appSettingsProvider;
    }

    public static void injectPlacesMapCameraUseCase(PlacesMapPresenter instance, PlacesMapCameraUseCase placesMapCameraUseCase) {
        instance.placesMapCameraUseCase = placesMapCameraUseCase;
    }

    public static void injectProfileInfoUseCase(PlacesMapPresenter instance, ProfileViewModel profileInfoUseCase) {
        instance.profileInfoUseCase = profileInfoUseCase;
    }
}
