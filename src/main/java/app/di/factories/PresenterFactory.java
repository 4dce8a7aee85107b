package app.di.factories;

import account.FeatureFlags;
import app.resources2.ResourceManager;
import app.tabs.TabMenu;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Provides TabMenu through the module's presenter method. The field screenStateProvider supplies
 * ResourceManager, and mapperProvider supplies FeatureFlags.
 */
public final class PresenterFactory implements Provider<TabMenu> {
  private final UiKitModule module;

  private final Provider<ResourceManager> screenStateProvider;

  private final Provider<FeatureFlags> mapperProvider;

  public PresenterFactory(UiKitModule module, Provider<ResourceManager> screenStateProvider,
      Provider<FeatureFlags> mapperProvider) {
    this.module = module;
    this.screenStateProvider = screenStateProvider;
    this.mapperProvider = mapperProvider;
  }

  public static PresenterFactory create(UiKitModule module,
      Provider<ResourceManager> screenStateProvider, Provider<FeatureFlags> mapperProvider) {
    return new PresenterFactory(module, screenStateProvider, mapperProvider);
  }

  public static TabMenu providePresenter(UiKitModule instance, ResourceManager screenState,
      FeatureFlags mapper) {
    return Preconditions.checkNotNullFromProvides(instance.provideResourceHelper(screenState, mapper));
  }

  @Override
  public TabMenu get() {
    // Both providers are resolved on each get, with resources first and flags second.
    return providePresenter(module, screenStateProvider.get(), mapperProvider.get());
  }
}
