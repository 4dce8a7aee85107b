package app.di3;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.evnovel.guestapp.data_providers.location.LocationTracker;

/**
 * Supplies the LocationTracker of AppModule.provideLocationTracker; every get() calls the module
 * again (the component scopes it).
 */
public final class XLocationModule implements Provider<LocationTracker> {
  private final AppModule module;

  private XLocationModule(AppModule module) {
    this.module = module;
  }

  public static XLocationModule provideLocationTracker(AppModule module) {
    return new XLocationModule(module);
  }

  @Override
  public LocationTracker get() {
    return Preconditions.checkNotNullFromProvides(module.provideLocationTracker());
  }
}
