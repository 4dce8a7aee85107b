/*
 * Supplies PlaceRouterImpl objects, each built by newInstance around the Router that the stored
 * Provider returns when get() runs.
 */
package ru.evnovel.guestapp.presentation.router.place;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

public final class PlaceRouterImpl_Factory implements Provider<PlaceRouterImpl> {
  private final Provider<Router> routerProvider;

  public PlaceRouterImpl_Factory(Provider<Router> routerProvider) {
    this.routerProvider = routerProvider;
  }

  @Override
  public PlaceRouterImpl get() {
    return newInstance(routerProvider.get());
  }

  public static PlaceRouterImpl_Factory create(Provider<Router> routerProvider) {
    // Equivalent to the public constructor; both only keep the Provider for later get() calls.
    return new PlaceRouterImpl_Factory(routerProvider);
  }

  public static PlaceRouterImpl newInstance(Router router) {
    return new PlaceRouterImpl(router);
  }
}
