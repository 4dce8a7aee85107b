/*
 * Makes DeepLinkRouterImpl objects from a single Router dependency; create builds the factory
 * around a Router Provider, and every get() reads that Provider and constructs a new
 * DeepLinkRouterImpl through newInstance.
 */
package ru.evnovel.guestapp.presentation.router.deep_link;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

public final class DeepLinkRouterImpl_Factory implements Provider<DeepLinkRouterImpl> {
  private final Provider<Router> routerProvider;

  public DeepLinkRouterImpl_Factory(Provider<Router> routerProvider) {
    this.routerProvider = routerProvider;
  }

  @Override
  public DeepLinkRouterImpl get() {
    return newInstance(routerProvider.get());
  }

  public static DeepLinkRouterImpl_Factory create(Provider<Router> routerProvider) {
    return new DeepLinkRouterImpl_Factory(routerProvider);
  }

  public static DeepLinkRouterImpl newInstance(Router router) {
    return new DeepLinkRouterImpl(router);
  }
}
