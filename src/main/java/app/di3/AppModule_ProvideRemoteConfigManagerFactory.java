/*
 * Exposes the module's RemoteConfigManager as a Provider, calling provideRemoteConfigManager on
 * each get and rejecting a null result. The information API factory takes this manager through a
 * provider.
 */
package app.di3;

import com.redmadrobot.plazius.model.app.RemoteConfigManager;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the RemoteConfigManager of AppModule.provideRemoteConfigManager; every get() calls the
 * module again (the component scopes it).
 */
public final class AppModule_ProvideRemoteConfigManagerFactory implements Provider<RemoteConfigManager> {
  private final AppModule module;

  /**
   * Private, so instances come only from the static provideRemoteConfigManager.
   */
  private AppModule_ProvideRemoteConfigManagerFactory(AppModule module) {
    this.module = module;
  }

  public static AppModule_ProvideRemoteConfigManagerFactory provideRemoteConfigManager(AppModule module) {
    return new AppModule_ProvideRemoteConfigManagerFactory(module);
  }

  @Override
  public RemoteConfigManager get() {
    return Preconditions.checkNotNullFromProvides(module.provideRemoteConfigManager());
  }
}
