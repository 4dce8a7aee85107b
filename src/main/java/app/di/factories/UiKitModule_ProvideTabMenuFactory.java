/*
 * Builds a TabMenu from ResourceManager and FeatureFlags through UiKitModule.provideTabMenu. The
 * factory holds the module and the two providers, set once in the constructor. Each get resolves
 * the providers afresh and hands the results to the static provideTabMenu, which null-checks the
 * module's result and throws a NullPointerException on null.
 */
package app.di.factories;

import account.FeatureFlags;
import app.resources2.ResourceManager;
import app.tabs.TabMenu;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Provides TabMenu through the module's provideTabMenu method. The field screenStateProvider
 * supplies ResourceManager, and mapperProvider supplies FeatureFlags.
 */
public final class UiKitModule_ProvideTabMenuFactory implements Provider<TabMenu> {
  private final UiKitModule module;

  private final Provider<ResourceManager> screenStateProvider;

  private final Provider<FeatureFlags> mapperProvider;

  public UiKitModule_ProvideTabMenuFactory(UiKitModule module, Provider<ResourceManager> screenStateProvider,
      Provider<FeatureFlags> mapperProvider) {
    this.module = module;
    this.screenStateProvider = screenStateProvider;
    this.mapperProvider = mapperProvider;
  }

  public static UiKitModule_ProvideTabMenuFactory create(UiKitModule module,
      Provider<ResourceManager> screenStateProvider, Provider<FeatureFlags> mapperProvider) {
    return new UiKitModule_ProvideTabMenuFactory(module, screenStateProvider, mapperProvider);
  }

  /**
   * The two parameters have distinct types, so passing them in the other order would not compile.
   */
  public static TabMenu provideTabMenu(UiKitModule instance, ResourceManager screenState,
      FeatureFlags mapper) {
    return Preconditions.checkNotNullFromProvides(instance.provideTabMenu(screenState, mapper));
  }

  @Override
  public TabMenu get() {
    // Both providers are resolved on each get, with resources first and flags second.
    return provideTabMenu(module, screenStateProvider.get(), mapperProvider.get());
  }
}
