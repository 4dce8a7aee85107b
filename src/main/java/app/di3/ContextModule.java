package app.di3;

import android.content.Context;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the Context of AppModule.provideContext; every get() calls the module again (the
 * component scopes it).
 */
public final class ContextModule implements Provider<Context> {
  private final AppModule module;

  private ContextModule(AppModule module) {
    this.module = module;
  }

  public static ContextModule provideContext(AppModule module) {
    return new ContextModule(module);
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNullFromProvides(module.provideContext());
  }
}
