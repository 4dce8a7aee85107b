/*
 * Builds StartRouterImpl from a navigation Router and a DeepLinkRouter, each read from its own
 * Provider when get() runs and passed to newInstance in that order. The DeepLinkRouter Provider
 * here has the same type that AuthRouterImpl_Factory and UserLocationRouterImpl_Factory take, so
 * these routers and the start router can all be wired to one deep link router.
 */
package ru.evnovel.guestapp.presentation.router.start;

import javax.inject.Provider;

import ru.evnovel.guestapp.presentation.router.deep_link.DeepLinkRouter;
import ru.terrakok.cicerone.Router;

public final class StartRouterImpl_Factory implements Provider<StartRouterImpl> {
  private final Provider<Router> routerProvider;

  private final Provider<DeepLinkRouter> deepLinkRouterProvider;

  public StartRouterImpl_Factory(Provider<Router> routerProvider,
      Provider<DeepLinkRouter> deepLinkRouterProvider) {
    this.routerProvider = routerProvider;
    this.deepLinkRouterProvider = deepLinkRouterProvider;
  }

  @Override
  public StartRouterImpl get() {
    return newInstance(routerProvider.get(), deepLinkRouterProvider.get());
  }

  public static StartRouterImpl_Factory create(Provider<Router> routerProvider,
      Provider<DeepLinkRouter> deepLinkRouterProvider) {
    return new StartRouterImpl_Factory(routerProvider, deepLinkRouterProvider);
  }

  public static StartRouterImpl newInstance(Router router, DeepLinkRouter deepLinkRouter) {
    return new StartRouterImpl(router, deepLinkRouter);
  }
}
