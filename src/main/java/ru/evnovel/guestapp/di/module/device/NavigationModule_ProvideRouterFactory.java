/*
 * Hands out the Router built by NavigationModule. It calls the module again on each get() and
 * passes the result through ProviderUtils.requireNonNullObject.
 */
package ru.evnovel.guestapp.di.module.device;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import ru.terrakok.cicerone.Router;

public final class NavigationModule_ProvideRouterFactory implements Provider<Router> {
  private final NavigationModule module;

  public NavigationModule_ProvideRouterFactory(NavigationModule module) {
    this.module = module;
  }

  public static NavigationModule_ProvideRouterFactory create(NavigationModule module) {
    return new NavigationModule_ProvideRouterFactory(module);
  }

  /**
   * Does the same work as get(). A null instance fails with a NullPointerException at the module
   * call.
   */
  public static Router provideRouter(NavigationModule instance) {
    return ProviderUtils.requireNonNullObject(instance.provideRouter());
  }

  @Override
  public Router get() {
    return provideRouter(module);
  }
}
