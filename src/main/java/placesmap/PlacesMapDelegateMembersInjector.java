package placesmap;

import app.maps.MapIconsRepository;
import app.places.map2.PlacesMapDelegate;
import app.resources2.ResourceManager;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of PlacesMapDelegate (resourceManager, iconStore, crashReporter).
 */
public final class PlacesMapDelegateMembersInjector implements MembersInjector<PlacesMapDelegate> {
    private final Provider<ResourceManager> resourceManagerProvider;
    private final Provider<MapIconsRepository> iconStoreProvider;
    private final Provider<CrashReporter> crashReporterProvider;

    public PlacesMapDelegateMembersInjector(Provider<ResourceManager> resourceManagerProvider, Provider<MapIconsRepository> iconStoreProvider, Provider<CrashReporter> crashReporterProvider) {
        this.resourceManagerProvider = resourceManagerProvider;
        this.iconStoreProvider = iconStoreProvider;
        this.crashReporterProvider = crashReporterProvider;
    }

    public static MembersInjector<PlacesMapDelegate> create(Provider<ResourceManager> resourceManagerProvider, Provider<MapIconsRepository> iconStoreProvider, Provider<CrashReporter> crashReporterProvider) {
        return new PlacesMapDelegateMembersInjector(resourceManagerProvider, iconStoreProvider, crashReporterProvider);
    }

    @Override
    public void injectMembers(PlacesMapDelegate instance) {
        injectResourceManager(instance, resourceManagerProvider.get());
        injectIconStore(instance, iconStoreProvider.get());
        injectCrashReporter(instance, crashReporterProvider.get());
    }

    public static void injectResourceManager(PlacesMapDelegate instance, ResourceManager resourceManager) {
        instance.resourceManager = resourceManager;
    }

    public static void injectIconStore(PlacesMapDelegate instance, MapIconsRepository iconStore) {
        instance.iconStore = iconStore;
    }

    public static void injectCrashReporter(PlacesMapDelegate instance, CrashReporter crashReporter) {
        instance.crashReporter = crashReporter;
    }
}
