/*
 * Creates AbonementRouterImpl objects around a navigation Router; get() asks the stored Provider
 * each time and passes the Router to newInstance, which calls the constructor.
 */
package ru.evnovel.guestapp.presentation.router.abonement;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

public final class AbonementRouterImpl_Factory implements Provider<AbonementRouterImpl> {
  private final Provider<Router> routerProvider;

  public AbonementRouterImpl_Factory(Provider<Router> routerProvider) {
    this.routerProvider = routerProvider;
  }

  @Override
  public AbonementRouterImpl get() {
    return newInstance(routerProvider.get());
  }

  public static AbonementRouterImpl_Factory create(Provider<Router> routerProvider) {
    return new AbonementRouterImpl_Factory(routerProvider);
  }

  /**
   * Usable without a Provider when a Router is already at hand.
   */
  public static AbonementRouterImpl newInstance(Router router) {
    return new AbonementRouterImpl(router);
  }
}
