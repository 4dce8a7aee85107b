/*
 * Creates UserLocationRouterImpl from a base Router, a StartRouter and a DeepLinkRouter, the same
 * three dependencies in the same argument order that AuthRouterImpl_Factory uses. get() reads each
 * Provider once per call and passes the values to newInstance, which calls the constructor. create
 * and the constructor only store the Providers, so no dependency is resolved until get() is
 * called.
 */
package ru.evnovel.guestapp.presentation.router.user_location;

import javax.inject.Provider;

import ru.evnovel.guestapp.presentation.router.deep_link.DeepLinkRouter;
import ru.evnovel.guestapp.presentation.router.start.StartRouter;
import ru.terrakok.cicerone.Router;

public final class UserLocationRouterImpl_Factory implements Provider<UserLocationRouterImpl> {
  private final Provider<Router> routerProvider;

  private final Provider<StartRouter> startRouterProvider;

  private final Provider<DeepLinkRouter> deepLinkRouterProvider;

  public UserLocationRouterImpl_Factory(Provider<Router> routerProvider,
      Provider<StartRouter> startRouterProvider, Provider<DeepLinkRouter> deepLinkRouterProvider) {
    this.routerProvider = routerProvider;
    this.startRouterProvider = startRouterProvider;
    this.deepLinkRouterProvider = deepLinkRouterProvider;
  }

  @Override
  public UserLocationRouterImpl get() {
    return newInstance(routerProvider.get(), startRouterProvider.get(), deepLinkRouterProvider.get());
  }

  public static UserLocationRouterImpl_Factory create(Provider<Router> routerProvider,
      Provider<StartRouter> startRouterProvider, Provider<DeepLinkRouter> deepLinkRouterProvider) {
    return new UserLocationRouterImpl_Factory(routerProvider, startRouterProvider, deepLinkRouterProvider);
  }

  /**
   * Takes already resolved routers, so it suits code that builds the object by hand without
   * Providers.
   */
  public static UserLocationRouterImpl newInstance(Router router, StartRouter startRouter,
      DeepLinkRouter deepLinkRouter) {
    return new UserLocationRouterImpl(router, startRouter, deepLinkRouter);
  }
}
