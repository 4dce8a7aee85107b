package app.di3;

import android.content.Context;

import binding.StateBinding;
import im.a_2;
import mk.e_2;

/**
 * Supplies the StateBinding from the module's configuration-manager provider, using the context.
 */
public final class SettingsFactory implements a_2<StateBinding> {
  private final AppModule module;

  private final a_2<Context> context;

  public SettingsFactory(AppModule module, a_2<Context> context) {
    this.module = module;
    this.context = context;
  }

  public static SettingsFactory create(AppModule module, a_2<Context> context) {
    return new SettingsFactory(module, context);
  }

  public static StateBinding provideSettings(AppModule module, Context context) {
    // The module method is named for a configuration manager, but its result is returned as
    // StateBinding.
    return e_2.d(module.provideConfigurationManager(context));
  }

  @Override
  public StateBinding get() {
    // Resolves the context on each call.
    return provideSettings(module, context.get());
  }
}
