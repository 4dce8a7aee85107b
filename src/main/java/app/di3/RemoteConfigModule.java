package app.di3;

import account.RemoteConfigManager2;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the RemoteConfigManager2 of AppModule.provideRemoteConfigManager; every get() calls the
 * module again (the component scopes it).
 */
public final class RemoteConfigModule implements Provider<RemoteConfigManager2> {
  private final AppModule module;

  private RemoteConfigModule(AppModule module) {
    this.module = module;
  }

  public static RemoteConfigModule provideRemoteConfigManager(AppModule module) {
    return new RemoteConfigModule(module);
  }

  @Override
  public RemoteConfigManager2 get() {
    return Preconditions.checkNotNullFromProvides(module.provideRemoteConfigManager());
  }
}
