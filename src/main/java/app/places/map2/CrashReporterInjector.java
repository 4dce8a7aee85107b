package app.places.map2;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import app.maps.MapIconsRepository;
import app.resources2.ResourceManager;

import dagger.MembersInjector;
/**
 * Static setters that write straight into PlacesMapDelegate fields; calling one again replaces the
 * earlier value.
 */
public final class CrashReporterInjector implements MembersInjector<PlacesMapDelegate> {

    public static void injectCrashReporter(PlacesMapDelegate placesMapDelegate, CrashReporter crashReporter) {
        placesMapDelegate.crashReporter = crashReporter;
    }

    /**
     * Stores the MapIconsRepository in the delegate's iconStore field.
     */
    public static void injectAnalytics(PlacesMapDelegate placesMapDelegate, MapIconsRepository mapIconsRepository) {
        placesMapDelegate.iconStore = mapIconsRepository;
    }

    public static void injectResourceManager(PlacesMapDelegate placesMapDelegate, ResourceManager resourceManager) {
        placesMapDelegate.resourceManager = resourceManager;
    }
}
