/*
 * Builds a NetworkReportFactory on demand. provideNetworkReportBuilder only stores the module and
 * three providers. Each get() resolves storage, resources and context, passes them to
 * AppModule.provideNetworkReportBuilder and rejects a null result.
 */
package appmodule;

import android.content.Context;
import app.di3.AppModule;
import app.report.NetworkReportFactory;
import app.resources2.ResourceManager;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the NetworkReportFactory of AppModule.provideNetworkReportBuilder, with
 * persistentStorage, resourceManager, context from their providers; every get() calls the module
 * again (the component scopes it).
 */
public final class ApiModule implements Provider<NetworkReportFactory> {
  private final AppModule module;
  private final Provider<PersistentStorage> persistentStorageProvider;
  private final Provider<ResourceManager> resourceManagerProvider;
  private final Provider<Context> contextProvider;

  /**
   * Private, so the static factory is the one way to build an instance.
   */
  private ApiModule(AppModule module, Provider<PersistentStorage> persistentStorageProvider, Provider<ResourceManager> resourceManagerProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.persistentStorageProvider = persistentStorageProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.contextProvider = contextProvider;
  }

  public static ApiModule provideNetworkReportBuilder(AppModule module, Provider<PersistentStorage> persistentStorageProvider, Provider<ResourceManager> resourceManagerProvider, Provider<Context> contextProvider) {
    return new ApiModule(module, persistentStorageProvider, resourceManagerProvider, contextProvider);
  }

  @Override
  public NetworkReportFactory get() {
    // The arguments are resolved at call time in the order storage, resources, context.
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null factory.
    return Preconditions.checkNotNullFromProvides(module.provideNetworkReportBuilder(persistentStorageProvider.get(), resourceManagerProvider.get(), contextProvider.get()));
  }
}
