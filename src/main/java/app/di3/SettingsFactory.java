package app.di3;

import android.content.Context;

import binding.StateBinding;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies the StateBinding from the module's configuration-manager provider, using the context.
 */
public final class SettingsFactory implements Provider<StateBinding> {
  private final AppModule module;

  private final Provider<Context> context;

  public SettingsFactory(AppModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  public static SettingsFactory create(AppModule module, Provider<Context> context) {
    return new SettingsFactory(module, context);
  }

  public static StateBinding provideSettings(AppModule module, Context context) {
    // The module method is named for a configuration manager, but its result is returned as
    // StateBinding.
    return Preconditions.checkNotNullFromProvides(module.provideConfigurationManager(context));
  }

  @Override
  public StateBinding get() {
    // Resolves the context on each call.
    return provideSettings(module, context.get());
  }
}
