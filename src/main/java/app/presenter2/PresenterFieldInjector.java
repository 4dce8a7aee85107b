package app.presenter2;

import app.location.LocationFetcher;

import app.maps.MapIconsRepository;

import location2.PermissionProvider;

public final class PresenterFieldInjector implements lk.a_2<NetworkPlacesMapPresenter> {
  public static void injectIconStore(NetworkPlacesMapPresenter instance, MapIconsRepository mapIconsRepository) {
    // Each inject method only assigns the field, with no null check. The target fields therefore
    // must stay visible to this package.
    instance.iconStore = mapIconsRepository;
  }

  /**
   * Whatever PermissionProvider is passed in is stored as permissionsManager, replacing any
   * earlier value.
   */
  public static void injectPermissionsManager(NetworkPlacesMapPresenter instance,
      PermissionProvider permissionProvider) {
    instance.permissionsManager = permissionProvider;
  }

  /**
   * The LocationFetcher is stored under the name placesLocationUseCase; the field name and the
   * parameter type differ.
   */
  public static void injectPlacesLocationUseCase(NetworkPlacesMapPresenter instance,
      LocationFetcher placesLocationFetcher) {
    instance.placesLocationUseCase = placesLocationFetcher;
  }
}
