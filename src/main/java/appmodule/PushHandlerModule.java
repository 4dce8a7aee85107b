/*
 * Provides PushHandler. providePushHandler stores the module with the context and resource
 * providers. Each get() resolves both and returns what AppModule.provideTextProvider makes from
 * them.
 */
package appmodule;

import android.content.Context;
import app.di3.AppModule;
import app.resources2.PushHandler;
import app.resources2.ResourceManager;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the PushHandler of AppModule.provideTextProvider, with context, resourceManager from
 * their providers; every get() calls the module again (the component scopes it).
 */
public final class PushHandlerModule implements Provider<PushHandler> {
  private final AppModule module;
  private final Provider<Context> contextProvider;
  private final Provider<ResourceManager> resourceManagerProvider;

  private PushHandlerModule(AppModule module, Provider<Context> contextProvider, Provider<ResourceManager> resourceManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  /**
   * Resolves nothing up front; both providers are read only when get() runs.
   */
  public static PushHandlerModule providePushHandler(AppModule module, Provider<Context> contextProvider, Provider<ResourceManager> resourceManagerProvider) {
    return new PushHandlerModule(module, contextProvider, resourceManagerProvider);
  }

  @Override
  public PushHandler get() {
    // Context is resolved before resources; if provideTextProvider returns null,
    // checkNotNullFromProvides throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideTextProvider(contextProvider.get(), resourceManagerProvider.get()));
  }
}
