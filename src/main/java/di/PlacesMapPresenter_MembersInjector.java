/*
 * Fills the injected fields of a PlacesMapPresenter from nine Provider objects. The constructor,
 * or create, stores one provider per dependency. injectMembers then asks each provider for a value
 * with get and passes it to the matching static inject method, which writes that value straight
 * into a field of the presenter. The fields are set in a fixed order, from locationTracker first
 * to profileInfoUseCase last.
 */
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
import javax.inject.Provider;

public final class PlacesMapPresenter_MembersInjector implements MembersInjector<PlacesMapPresenter> {
    /**
     * Each field holds a provider, not a value, so each injectMembers call asks for its
     * dependencies anew.
     */
    private final Provider<LocationProvider> locationTrackerProvider;
    private final Provider<DurationTracker> eventDurationTrackerProvider;
    private final Provider<PlacesLoadUseCase> placesLoadUseCaseProvider;
    private final Provider<PermissionProvider> permissionsManagerProvider;
    private final Provider<UserSession> authHolderProvider;
    private final Provider<LocationFetcher> placesLocationUseCaseProvider;
    private final Provider<FeatureFlags> settingsHolderProvider;
    private final Provider<PlacesMapCameraUseCase> placesMapCameraUseCaseProvider;
    private final Provider<ProfileViewModel> profileInfoUseCaseProvider;

    /**
     * Keeps the providers without calling get, so no dependency is built until injectMembers runs.
     */
    public PlacesMapPresenter_MembersInjector(Provider<LocationProvider> locationTrackerProvider, Provider<DurationTracker> eventDurationTrackerProvider, Provider<PlacesLoadUseCase> placesLoadUseCaseProvider, Provider<PermissionProvider> permissionsManagerProvider, Provider<UserSession> authHolderProvider, Provider<LocationFetcher> placesLocationUseCaseProvider, Provider<FeatureFlags> settingsHolderProvider, Provider<PlacesMapCameraUseCase> placesMapCameraUseCaseProvider, Provider<ProfileViewModel> profileInfoUseCaseProvider) {
        this.locationTrackerProvider = locationTrackerProvider;
        this.eventDurationTrackerProvider = eventDurationTrackerProvider;
        this.placesLoadUseCaseProvider = placesLoadUseCaseProvider;
        this.permissionsManagerProvider = permissionsManagerProvider;
        this.authHolderProvider = authHolderProvider;
        this.placesLocationUseCaseProvider = placesLocationUseCaseProvider;
        this.settingsHolderProvider = settingsHolderProvider;
        this.placesMapCameraUseCaseProvider = placesMapCameraUseCaseProvider;
        this.profileInfoUseCaseProvider = profileInfoUseCaseProvider;
    }

    /**
     * Static factory with the same argument order as the constructor. It adds no checks, so a null
     * provider fails only when injectMembers calls get on it.
     */
    public static MembersInjector<PlacesMapPresenter> create(Provider<LocationProvider> locationTrackerProvider, Provider<DurationTracker> eventDurationTrackerProvider, Provider<PlacesLoadUseCase> placesLoadUseCaseProvider, Provider<PermissionProvider> permissionsManagerProvider, Provider<UserSession> authHolderProvider, Provider<LocationFetcher> placesLocationUseCaseProvider, Provider<FeatureFlags> settingsHolderProvider, Provider<PlacesMapCameraUseCase> placesMapCameraUseCaseProvider, Provider<ProfileViewModel> profileInfoUseCaseProvider) {
        return new PlacesMapPresenter_MembersInjector(locationTrackerProvider, eventDurationTrackerProvider, placesLoadUseCaseProvider, permissionsManagerProvider, authHolderProvider, placesLocationUseCaseProvider, settingsHolderProvider, placesMapCameraUseCaseProvider, profileInfoUseCaseProvider);
    }

    @Override
    public void injectMembers(PlacesMapPresenter instance) {
        // Each get runs at injection time, so whether the presenter receives a shared or a fresh
        // object depends on how the provider was bound. If a get throws, the fields earlier in
        // this list are already set and the later ones are not.
        injectLocationTracker(instance, locationTrackerProvider.get());
        injectEventDurationTracker(instance, eventDurationTrackerProvider.get());
        injectPlacesLoadUseCase(instance, placesLoadUseCaseProvider.get());
        injectPermissionsManager(instance, permissionsManagerProvider.get());
        injectAuthHolder(instance, authHolderProvider.get());
        injectPlacesLocationUseCase(instance, placesLocationUseCaseProvider.get());
        injectSettingsHolder(instance, settingsHolderProvider.get());
        injectPlacesMapCameraUseCase(instance, placesMapCameraUseCaseProvider.get());
        injectProfileInfoUseCase(instance, profileInfoUseCaseProvider.get());
    }

    /**
     * Writing the field directly from package di means these PlacesMapPresenter fields cannot be
     * private or final; the value is stored without any check.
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
     * The PermissionProvider goes into permissionsManager; like every inject method here, it
     * stores the value without a null check.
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

    /**
     * Stores the FeatureFlags value into settingsHolder.
     */
    public static void injectSettingsHolder(PlacesMapPresenter instance, FeatureFlags appSettingsProvider) {
        instance.settingsHolder = appSettingsProvider;
    }

    public static void injectPlacesMapCameraUseCase(PlacesMapPresenter instance, PlacesMapCameraUseCase placesMapCameraUseCase) {
        instance.placesMapCameraUseCase = placesMapCameraUseCase;
    }

    /**
     * Called last from injectMembers, so profileInfoUseCase is the final field set by a full
     * injection.
     */
    public static void injectProfileInfoUseCase(PlacesMapPresenter instance, ProfileViewModel profileInfoUseCase) {
        instance.profileInfoUseCase = profileInfoUseCase;
    }
}
