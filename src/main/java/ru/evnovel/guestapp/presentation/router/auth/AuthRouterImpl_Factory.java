/*
 * Builds AuthRouterImpl from three parts: a base navigation Router, a StartRouter and a
 * DeepLinkRouter. Each get() pulls all three from their Providers and hands them to newInstance,
 * so every AuthRouterImpl receives both other routers alongside the Router.
 */
package ru.evnovel.guestapp.presentation.router.auth;

import javax.inject.Provider;

import ru.evnovel.guestapp.presentation.router.deep_link.DeepLinkRouter;
import ru.evnovel.guestapp.presentation.router.start.StartRouter;
import ru.terrakok.cicerone.Router;

public final class AuthRouterImpl_Factory implements Provider<AuthRouterImpl> {
  private final Provider<Router> routerProvider;

  private final Provider<StartRouter> startRouterProvider;

  private final Provider<DeepLinkRouter> deepLinkRouterProvider;

  public AuthRouterImpl_Factory(Provider<Router> routerProvider,
      Provider<StartRouter> startRouterProvider, Provider<DeepLinkRouter> deepLinkRouterProvider) {
    this.routerProvider = routerProvider;
    this.startRouterProvider = startRouterProvider;
    this.deepLinkRouterProvider = deepLinkRouterProvider;
  }

  @Override
  public AuthRouterImpl get() {
    // The three Providers are asked on every call in argument order; whether one StartRouter or
    // DeepLinkRouter is reused across calls depends on how those Providers are scoped.
    return newInstance(routerProvider.get(), startRouterProvider.get(), deepLinkRouterProvider.get());
  }

  public static AuthRouterImpl_Factory create(Provider<Router> routerProvider,
      Provider<StartRouter> startRouterProvider, Provider<DeepLinkRouter> deepLinkRouterProvider) {
    return new AuthRouterImpl_Factory(routerProvider, startRouterProvider, deepLinkRouterProvider);
  }

  public static AuthRouterImpl newInstance(Router router, StartRouter startRouter,
      DeepLinkRouter deepLinkRouter) {
    return new AuthRouterImpl(router, startRouter, deepLinkRouter);
  }
}
