/*
 * Member injector that keeps the Provider of LocationErrorHelper given at construction. Each time
 * injectMembers runs on an activity, it pulls one value from that provider and assigns it to the
 * activity's field. create only wraps the constructor, and the static setter can also be called on
 * its own.
 */
package com.redmadrobot.plazius.ui.activity.places.network_map;

import app.rx2.LocationErrorHelper;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of NetworkPlacesMapActivity (locationErrorHelper).
 */
public final class NetworkPlacesMapActivity_MembersInjector implements MembersInjector<NetworkPlacesMapActivity> {
    private final Provider<LocationErrorHelper> locationErrorHelperProvider;

    public NetworkPlacesMapActivity_MembersInjector(Provider<LocationErrorHelper> locationErrorHelperProvider) {
        this.locationErrorHelperProvider = locationErrorHelperProvider;
    }

    public static MembersInjector<NetworkPlacesMapActivity> create(Provider<LocationErrorHelper> locationErrorHelperProvider) {
        return new NetworkPlacesMapActivity_MembersInjector(locationErrorHelperProvider);
    }

    @Override
    public void injectMembers(NetworkPlacesMapActivity instance) {
        // get is called on every injection, so whether two activities share one helper is up to
        // the provider.
        injectLocationErrorHelper(instance, locationErrorHelperProvider.get());
    }

    public static void injectLocationErrorHelper(NetworkPlacesMapActivity instance, LocationErrorHelper locationErrorHelper) {
        // A plain field write: the value is stored exactly as given, null included.
        instance.locationErrorHelper = locationErrorHelper;
    }
}
