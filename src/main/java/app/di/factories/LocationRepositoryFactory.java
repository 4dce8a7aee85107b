/*
 * Supplies a LocationRepository for dependency injection by calling LocationModule with a
 * LocationTracker, a PermissionProvider, a PersistentStorage and a CrashReporter. Each get
 * resolves the four providers and passes the results to the static provideLocationRepository. That
 * method forwards them to the module and throws NullPointerException on a null result. create only
 * wraps the constructor, and nothing is cached, so every get reaches the module again.
 */
package app.di.factories;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;

import javax.inject.Provider;
import location2.PermissionProvider;
import dagger.internal.Preconditions;

import ru.evnovel.guestapp.data_providers.location.LocationTracker;
import ru.evnovel.guestapp.repository.LocationRepository;

public final class LocationRepositoryFactory implements Provider<LocationRepository> {
  private final LocationModule module;

  private final Provider<LocationTracker> locationTrackerProvider;

  /**
   * Yields the PermissionProvider, which reaches the module as its second argument, named
   * settings.
   */
  private final Provider<PermissionProvider> settingsProvider;

  private final Provider<PersistentStorage> persistentStorageProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  public LocationRepositoryFactory(LocationModule module,
      Provider<LocationTracker> locationTrackerProvider,
      Provider<PermissionProvider> settingsProvider,
      Provider<PersistentStorage> persistentStorageProvider,
      Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.locationTrackerProvider = locationTrackerProvider;
    this.settingsProvider = settingsProvider;
    this.persistentStorageProvider = persistentStorageProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  public static LocationRepositoryFactory create(LocationModule module,
      Provider<LocationTracker> locationTrackerProvider,
      Provider<PermissionProvider> settingsProvider,
      Provider<PersistentStorage> persistentStorageProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new LocationRepositoryFactory(module, locationTrackerProvider, settingsProvider, persistentStorageProvider, crashReporterProvider);
  }

  public static LocationRepository provideLocationRepository(LocationModule instance,
      LocationTracker locationTracker, PermissionProvider settings,
      PersistentStorage persistentStorage, CrashReporter crashReporter) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationRepository(locationTracker, settings, persistentStorage, crashReporter));
  }

  @Override
  public LocationRepository get() {
    // Arguments are evaluated left to right, so the tracker provider is called first and the crash
    // reporter provider last.
    return provideLocationRepository(module, locationTrackerProvider.get(), settingsProvider.get(), persistentStorageProvider.get(), crashReporterProvider.get());
  }
}
