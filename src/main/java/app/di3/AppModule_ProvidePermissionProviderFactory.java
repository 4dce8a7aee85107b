/*
 * Builds a PermissionProvider by resolving a Context and passing it to the module's
 * providePermissionManager, rejecting a null result.
 */
package app.di3;

import android.content.Context;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import location2.PermissionProvider;

/**
 * Supplies the PermissionProvider of AppModule.providePermissionManager, with context from their
 * providers; every get() calls the module again (the component scopes it).
 */
public final class AppModule_ProvidePermissionProviderFactory implements Provider<PermissionProvider> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  private AppModule_ProvidePermissionProviderFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * The only way to create this factory, since the constructor is private; it returns the factory,
   * not a PermissionProvider.
   */
  public static AppModule_ProvidePermissionProviderFactory providePermissionProvider(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvidePermissionProviderFactory(module, contextProvider);
  }

  /**
   * Resolves the Context on every call; a null from the module throws NullPointerException.
   */
  @Override
  public PermissionProvider get() {
    return Preconditions.checkNotNullFromProvides(module.providePermissionManager(contextProvider.get()));
  }
}
