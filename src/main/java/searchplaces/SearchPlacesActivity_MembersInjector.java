/*
 * Sets the activity's locationErrorHelper from a Provider when the activity is injected.
 */
package searchplaces;

import app.rx2.LocationErrorHelper;
import com.redmadrobot.evnovel.ui.activity.places.search.SearchPlacesActivity;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of SearchPlacesActivity (locationErrorHelper).
 */
public final class SearchPlacesActivity_MembersInjector implements MembersInjector<SearchPlacesActivity> {
    /**
     * Asked for a value once per injectMembers call. Whether the same helper comes back each time
     * depends on the provider's binding.
     */
    private final Provider<LocationErrorHelper> locationErrorHelperProvider;

    public SearchPlacesActivity_MembersInjector(Provider<LocationErrorHelper> locationErrorHelperProvider) {
        this.locationErrorHelperProvider = locationErrorHelperProvider;
    }

    /**
     * Same result as the constructor; a static entry point for building the injector.
     */
    public static MembersInjector<SearchPlacesActivity> create(Provider<LocationErrorHelper> locationErrorHelperProvider) {
        return new SearchPlacesActivity_MembersInjector(locationErrorHelperProvider);
    }

    @Override
    public void injectMembers(SearchPlacesActivity instance) {
        injectLocationErrorHelper(instance, locationErrorHelperProvider.get());
    }

    /**
     * Static, so the field can be set without an injector instance. The direct write needs the
     * field to be non-private.
     */
    public static void injectLocationErrorHelper(SearchPlacesActivity instance, LocationErrorHelper locationErrorHelper) {
        instance.locationErrorHelper = locationErrorHelper;
    }
}
