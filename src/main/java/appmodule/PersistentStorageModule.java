/*
 * Provides PersistentStorage. providePersistentStorage stores the module along with the Gson
 * factory, resource and crash reporter providers. Each get() resolves all three and hands them to
 * AppModule.providePersistentStorage.
 */
package appmodule;

import app.di3.AppModule;
import app.resources2.ResourceManager;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.plazius.network.GsonFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the PersistentStorage of AppModule.providePersistentStorage, with gsonFactory,
 * resourceManager, crashReporter from their providers; every get() calls the module again (the
 * component scopes it).
 */
public final class PersistentStorageModule implements Provider<PersistentStorage> {
  private final AppModule module;
  /**
   * Supplies the GsonFactory that goes to the module as its first argument.
   */
  private final Provider<GsonFactory> gsonFactoryProvider;
  private final Provider<ResourceManager> resourceManagerProvider;
  private final Provider<CrashReporter> crashReporterProvider;

  /**
   * Private; only the static factory builds an instance.
   */
  private PersistentStorageModule(AppModule module, Provider<GsonFactory> gsonFactoryProvider, Provider<ResourceManager> resourceManagerProvider, Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.gsonFactoryProvider = gsonFactoryProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  /**
   * Builds no storage itself; nothing is resolved until get() runs.
   */
  public static PersistentStorageModule providePersistentStorage(AppModule module, Provider<GsonFactory> gsonFactoryProvider, Provider<ResourceManager> resourceManagerProvider, Provider<CrashReporter> crashReporterProvider) {
    return new PersistentStorageModule(module, gsonFactoryProvider, resourceManagerProvider, crashReporterProvider);
  }

  @Override
  public PersistentStorage get() {
    // Each call resolves the Gson factory, resources and crash reporter in that order.
    // checkNotNullFromProvides then throws NullPointerException rather than let a null storage
    // through.
    return Preconditions.checkNotNullFromProvides(module.providePersistentStorage(gsonFactoryProvider.get(), resourceManagerProvider.get(), crashReporterProvider.get()));
  }
}
