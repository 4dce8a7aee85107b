/*
 * Builds an InternalServerErrorConverter by resolving a GsonFactory, a ResourceManager and a
 * CrashReporter and passing them to the module's provideInternalServerErrorConverter. The
 * constructor is private, so the static provideInternalServerErrorConverter, which returns this
 * factory rather than a converter, is the only way to build one.
 */
package app.di3;

import app.resources2.ResourceManager;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.plazius.network.GsonFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.evnovel.guestapp.model.converter.InternalServerErrorConverter;

/**
 * Supplies the InternalServerErrorConverter of AppModule.provideInternalServerErrorConverter, with
 * gsonFactory, resourceManager, crashReporter from their providers; every get() calls the module
 * again (the component scopes it).
 */
public final class AppModule_ProvideInternalServerErrorConverterFactory implements Provider<InternalServerErrorConverter> {
  private final AppModule module;
  /**
   * The three provider fields are kept in the same order as the module method's parameters.
   */
  private final Provider<GsonFactory> gsonFactoryProvider;
  private final Provider<ResourceManager> resourceManagerProvider;
  private final Provider<CrashReporter> crashReporterProvider;

  private AppModule_ProvideInternalServerErrorConverterFactory(AppModule module, Provider<GsonFactory> gsonFactoryProvider, Provider<ResourceManager> resourceManagerProvider, Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.gsonFactoryProvider = gsonFactoryProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  public static AppModule_ProvideInternalServerErrorConverterFactory provideInternalServerErrorConverter(AppModule module, Provider<GsonFactory> gsonFactoryProvider, Provider<ResourceManager> resourceManagerProvider, Provider<CrashReporter> crashReporterProvider) {
    return new AppModule_ProvideInternalServerErrorConverterFactory(module, gsonFactoryProvider, resourceManagerProvider, crashReporterProvider);
  }

  /**
   * Java evaluates the arguments left to right, so the providers are called in the order
   * GsonFactory, ResourceManager, CrashReporter before the module runs; a null result throws
   * NullPointerException.
   */
  @Override
  public InternalServerErrorConverter get() {
    return Preconditions.checkNotNullFromProvides(module.provideInternalServerErrorConverter(gsonFactoryProvider.get(), resourceManagerProvider.get(), crashReporterProvider.get()));
  }
}
