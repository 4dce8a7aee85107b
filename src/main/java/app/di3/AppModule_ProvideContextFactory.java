/*
 * Exposes the module's Context as a Provider, calling provideContext on each get and rejecting a
 * null result.
 */
package app.di3;

import android.content.Context;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the Context of AppModule.provideContext; every get() calls the module again (the
 * component scopes it).
 */
public final class AppModule_ProvideContextFactory implements Provider<Context> {
  private final AppModule module;

  /**
   * Private, so instances come only from the static provideContext, which returns this factory and
   * not a Context.
   */
  private AppModule_ProvideContextFactory(AppModule module) {
    this.module = module;
  }

  public static AppModule_ProvideContextFactory provideContext(AppModule module) {
    return new AppModule_ProvideContextFactory(module);
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNullFromProvides(module.provideContext());
  }
}
