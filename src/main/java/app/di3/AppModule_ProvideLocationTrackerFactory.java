/*
 * Exposes the module's LocationTracker as a Provider, calling provideLocationTracker on each get
 * and rejecting a null result.
 */
package app.di3;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.evnovel.guestapp.data_providers.location.LocationTracker;

/**
 * Supplies the LocationTracker of AppModule.provideLocationTracker; every get() calls the module
 * again (the component scopes it).
 */
public final class AppModule_ProvideLocationTrackerFactory implements Provider<LocationTracker> {
  private final AppModule module;

  /**
   * Private, so the static provideLocationTracker, which returns this factory, is the only way to
   * build one.
   */
  private AppModule_ProvideLocationTrackerFactory(AppModule module) {
    this.module = module;
  }

  public static AppModule_ProvideLocationTrackerFactory provideLocationTracker(AppModule module) {
    return new AppModule_ProvideLocationTrackerFactory(module);
  }

  @Override
  public LocationTracker get() {
    return Preconditions.checkNotNullFromProvides(module.provideLocationTracker());
  }
}
