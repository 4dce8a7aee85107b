/*
 * Produces CouponRouterImpl instances: get() takes a Router from the stored Provider and passes it
 * to newInstance, which wraps it in a new CouponRouterImpl.
 */
package ru.evnovel.guestapp.presentation.router.coupon;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

public final class CouponRouterImpl_Factory implements Provider<CouponRouterImpl> {
  private final Provider<Router> routerProvider;

  public CouponRouterImpl_Factory(Provider<Router> routerProvider) {
    this.routerProvider = routerProvider;
  }

  @Override
  public CouponRouterImpl get() {
    // A new router object is made on every call, even when the Provider returns the same Router.
    return newInstance(routerProvider.get());
  }

  public static CouponRouterImpl_Factory create(Provider<Router> routerProvider) {
    return new CouponRouterImpl_Factory(routerProvider);
  }

  public static CouponRouterImpl newInstance(Router router) {
    return new CouponRouterImpl(router);
  }
}
