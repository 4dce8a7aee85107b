package app.di3;

import app.location4.AddressResolver;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies the AddressResolver, despite the class name, from module.provideLocationSource; it has
 * no dependencies.
 */
public final class ConfigFactory implements Provider<AddressResolver> {
  private final AppModule module;

  public ConfigFactory(AppModule module) {
    this.module = module;
  }

  public static ConfigFactory create(AppModule module) {
    return new ConfigFactory(module);
  }

  public static AddressResolver provideConfig(AppModule module) {
    // Every call goes to the module again.
    return Preconditions.checkNotNullFromProvides(module.provideLocationSource());
  }

  @Override
  public AddressResolver get() {
    return provideConfig(module);
  }
}
