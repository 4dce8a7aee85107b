/*
 * Writes three dependencies into an existing NetworkPlacesMapPresenter: map icons, permissions and
 * a location fetcher. create and the constructor only keep the providers. Nothing is fetched until
 * injectMembers, which reads each provider once and routes the value through the matching static
 * setter.
 */
package app.presenter2;

import app.location.LocationFetcher;

import app.maps.MapIconsRepository;

import location2.PermissionProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NetworkPlacesMapPresenter_MembersInjector implements MembersInjector<NetworkPlacesMapPresenter> {
  private final Provider<MapIconsRepository> iconStoreProvider;

  private final Provider<PermissionProvider> permissionsManagerProvider;

  /**
   * Supplies a LocationFetcher, even though the provider and its target field carry use-case
   * names.
   */
  private final Provider<LocationFetcher> placesLocationUseCaseProvider;

  public NetworkPlacesMapPresenter_MembersInjector(Provider<MapIconsRepository> iconStoreProvider,
      Provider<PermissionProvider> permissionsManagerProvider,
      Provider<LocationFetcher> placesLocationUseCaseProvider) {
    this.iconStoreProvider = iconStoreProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
    this.placesLocationUseCaseProvider = placesLocationUseCaseProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor: icons, permissions, location.
   */
  public static MembersInjector<NetworkPlacesMapPresenter> create(
      Provider<MapIconsRepository> iconStoreProvider,
      Provider<PermissionProvider> permissionsManagerProvider,
      Provider<LocationFetcher> placesLocationUseCaseProvider) {
    return new NetworkPlacesMapPresenter_MembersInjector(iconStoreProvider, permissionsManagerProvider,
        placesLocationUseCaseProvider);
  }

  @Override
  public void injectMembers(NetworkPlacesMapPresenter instance) {
    // Injection order is icons, permissions, location. A provider that throws leaves the later
    // fields untouched, and calling injectMembers again overwrites all three.
    injectIconStore(instance, iconStoreProvider.get());
    injectPermissionsManager(instance, permissionsManagerProvider.get());
    injectPlacesLocationUseCase(instance, placesLocationUseCaseProvider.get());
  }

  /**
   * Usable on its own, without an injector instance, for example to set just this one field.
   */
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
