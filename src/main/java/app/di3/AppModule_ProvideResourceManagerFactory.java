/*
 * Builds a ResourceManager by resolving a Context and passing it to the module's
 * provideResourceManager, rejecting a null result.
 */
package app.di3;

import android.content.Context;
import app.resources2.ResourceManager;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the ResourceManager of AppModule.provideResourceManager, with context from their
 * providers; every get() calls the module again (the component scopes it).
 */
public final class AppModule_ProvideResourceManagerFactory implements Provider<ResourceManager> {
  private final AppModule module;
  /**
   * Provider of the Context, called once per get.
   */
  private final Provider<Context> contextProvider;

  private AppModule_ProvideResourceManagerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static AppModule_ProvideResourceManagerFactory provideResourceManager(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideResourceManagerFactory(module, contextProvider);
  }

  /**
   * A null from the module throws NullPointerException instead of reaching the caller.
   */
  @Override
  public ResourceManager get() {
    return Preconditions.checkNotNullFromProvides(module.provideResourceManager(contextProvider.get()));
  }
}
