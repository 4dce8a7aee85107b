/*
 * Builds FeatureFlags by resolving a GsonFactory and passing it to the module's
 * provideAppConfigManager, rejecting a null result. The constructor is private, so instances come
 * only from the static provideFeatureFlags.
 */
package app.di3;

import account.FeatureFlags;
import com.redmadrobot.plazius.network.GsonFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the FeatureFlags of AppModule.provideAppConfigManager, with gsonFactory from their
 * providers; every get() calls the module again (the component scopes it).
 */
public final class AppModule_ProvideFeatureFlagsFactory implements Provider<FeatureFlags> {
  private final AppModule module;
  private final Provider<GsonFactory> gsonFactoryProvider;

  private AppModule_ProvideFeatureFlagsFactory(AppModule module, Provider<GsonFactory> gsonFactoryProvider) {
    this.module = module;
    this.gsonFactoryProvider = gsonFactoryProvider;
  }

  public static AppModule_ProvideFeatureFlagsFactory provideFeatureFlags(AppModule module, Provider<GsonFactory> gsonFactoryProvider) {
    return new AppModule_ProvideFeatureFlagsFactory(module, gsonFactoryProvider);
  }

  /**
   * The GsonFactory is resolved on every call, before the module method runs; a null from the
   * module throws NullPointerException.
   */
  @Override
  public FeatureFlags get() {
    return Preconditions.checkNotNullFromProvides(module.provideAppConfigManager(gsonFactoryProvider.get()));
  }
}
