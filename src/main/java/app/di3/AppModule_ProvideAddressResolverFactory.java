/*
 * Hands out the AddressResolver returned by the module's provideAddressResolver, behind a non-null
 * check, with no other inputs.
 */
package app.di3;

import app.location4.AddressResolver;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies the AddressResolver from module.provideAddressResolver; it has no dependencies.
 */
public final class AppModule_ProvideAddressResolverFactory implements Provider<AddressResolver> {
  private final AppModule module;

  public AppModule_ProvideAddressResolverFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Only wraps the module; nothing is built here.
   */
  public static AppModule_ProvideAddressResolverFactory create(AppModule module) {
    return new AppModule_ProvideAddressResolverFactory(module);
  }

  /**
   * Throws NullPointerException if the module returns null, so a null never reaches the caller.
   */
  public static AddressResolver provideAddressResolver(AppModule module) {
    // Every call goes to the module again.
    return Preconditions.checkNotNullFromProvides(module.provideAddressResolver());
  }

  @Override
  public AddressResolver get() {
    return provideAddressResolver(module);
  }
}
