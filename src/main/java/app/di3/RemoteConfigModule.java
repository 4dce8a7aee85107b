package app.di3;

import com.redmadrobot.plazius.model.app.RemoteConfigManager;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the RemoteConfigManager of AppModule.provideRemoteConfigManager; every get() calls the
 * module again (the component scopes it).
 */
public final class RemoteConfigModule implements Provider<RemoteConfigManager> {
  private final AppModule module;

  private RemoteConfigModule(AppModule module) {
    this.module = module;
  }

  public static RemoteConfigModule provideRemoteConfigManager(AppModule module) {
    return new RemoteConfigModule(module);
  }

  @Override
  public RemoteConfigManager get() {
    return Preconditions.checkNotNullFromProvides(module.provideRemoteConfigManager());
  }
}
