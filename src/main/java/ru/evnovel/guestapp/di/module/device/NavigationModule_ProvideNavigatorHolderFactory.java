/*
 * Hands out the NavigatorHolder that NavigationModule produces. get() delegates to the static
 * provideNavigatorHolder, which calls the module and passes its result through
 * ProviderUtils.requireNonNullObject.
 */
package ru.evnovel.guestapp.di.module.device;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import ru.terrakok.cicerone.NavigatorHolder;

public final class NavigationModule_ProvideNavigatorHolderFactory implements Provider<NavigatorHolder> {
  private final NavigationModule module;

  public NavigationModule_ProvideNavigatorHolderFactory(NavigationModule module) {
    this.module = module;
  }

  public static NavigationModule_ProvideNavigatorHolderFactory create(NavigationModule module) {
    return new NavigationModule_ProvideNavigatorHolderFactory(module);
  }

  public static NavigatorHolder provideNavigatorHolder(NavigationModule instance) {
    return ProviderUtils.requireNonNullObject(instance.provideNavigatorHolder());
  }

  @Override
  public NavigatorHolder get() {
    // Nothing is cached here. Whether repeated calls return the same holder depends only on
    // NavigationModule.provideNavigatorHolder.
    return provideNavigatorHolder(module);
  }
}
