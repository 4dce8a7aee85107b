/*
 * Fills the three injected fields of PlacesMapDelegate. The constructor and create only store the
 * providers. injectMembers calls get() on each provider once, in the order crash reporter, icon
 * store, resource manager, and writes each value through its static setter.
 */
package app.places.map2;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import app.maps.MapIconsRepository;
import app.resources2.ResourceManager;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Static setters that write straight into PlacesMapDelegate fields; calling one again replaces the
 * earlier value.
 */
public final class PlacesMapDelegate_MembersInjector implements MembersInjector<PlacesMapDelegate> {
    private final Provider<CrashReporter> crashReporterProvider;

    private final Provider<MapIconsRepository> iconStoreProvider;

    private final Provider<ResourceManager> resourceManagerProvider;

    public PlacesMapDelegate_MembersInjector(Provider<CrashReporter> crashReporterProvider,
            Provider<MapIconsRepository> iconStoreProvider,
            Provider<ResourceManager> resourceManagerProvider) {
        this.crashReporterProvider = crashReporterProvider;
        this.iconStoreProvider = iconStoreProvider;
        this.resourceManagerProvider = resourceManagerProvider;
    }

    public static MembersInjector<PlacesMapDelegate> create(Provider<CrashReporter> crashReporterProvider,
            Provider<MapIconsRepository> iconStoreProvider,
            Provider<ResourceManager> resourceManagerProvider) {
        return new PlacesMapDelegate_MembersInjector(crashReporterProvider, iconStoreProvider, resourceManagerProvider);
    }

    @Override
    public void injectMembers(PlacesMapDelegate instance) {
        // A throwing provider stops the call here, so the fields after it keep whatever they held
        // before.
        injectCrashReporter(instance, crashReporterProvider.get());
        injectIconStore(instance, iconStoreProvider.get());
        injectResourceManager(instance, resourceManagerProvider.get());
    }

    /**
     * Any value, null included, is written as given; each setter can also fill its one field
     * without the providers.
     */
    public static void injectCrashReporter(PlacesMapDelegate placesMapDelegate, CrashReporter crashReporter) {
        placesMapDelegate.crashReporter = crashReporter;
    }

    /**
     * Stores the MapIconsRepository in the delegate's iconStore field.
     */
    public static void injectIconStore(PlacesMapDelegate placesMapDelegate, MapIconsRepository mapIconsRepository) {
        placesMapDelegate.iconStore = mapIconsRepository;
    }

    public static void injectResourceManager(PlacesMapDelegate placesMapDelegate, ResourceManager resourceManager) {
        // Last in injectMembers' order, so it is written only after the other two setters have
        // run.
        placesMapDelegate.resourceManager = resourceManager;
    }
}
