/*
 * Builds a StateBinding by resolving a Context and passing it to the module's
 * provideConfigurationManager. The static provideStateBinding does the module call and the null
 * check, and get only supplies it with a freshly resolved context.
 */
package app.di3;

import android.content.Context;

import binding.StateBinding;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies the StateBinding from the module's configuration-manager provider, using the context.
 */
public final class AppModule_ProvideStateBindingFactory implements Provider<StateBinding> {
  private final AppModule module;

  /**
   * Provider of the Context; it is never called before get.
   */
  private final Provider<Context> context;

  public AppModule_ProvideStateBindingFactory(AppModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  /**
   * Same as the constructor; only the references are stored.
   */
  public static AppModule_ProvideStateBindingFactory create(AppModule module, Provider<Context> context) {
    return new AppModule_ProvideStateBindingFactory(module, context);
  }

  public static StateBinding provideStateBinding(AppModule module, Context context) {
    // The module method is named for a configuration manager, but its result is returned as
    // StateBinding.
    return Preconditions.checkNotNullFromProvides(module.provideConfigurationManager(context));
  }

  @Override
  public StateBinding get() {
    // Resolves the context on each call.
    return provideStateBinding(module, context.get());
  }
}
