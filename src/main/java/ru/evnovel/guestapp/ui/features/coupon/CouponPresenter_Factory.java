/*
 * Builds CouponPresenter objects from three providers. get resolves the screen data, resource
 * manager and router and passes them to newInstance, which calls the presenter's constructor with
 * them in that order. newInstance can also be called directly with values already in hand, which
 * skips the providers entirely.
 */
package ru.evnovel.guestapp.ui.features.coupon;

import javax.inject.Provider;

import ru.evnovel.guestapp.presentation.router.coupon.CouponRouter;

import app.resources2.ResourceManager;

/**
 * Keeps only the three providers, so it can be shared, and each presenter it builds depends only
 * on what those providers return at that time.
 */
public final class CouponPresenter_Factory implements Provider {
    private final Provider<CouponScreenData> couponScreenDataProvider;

    private final Provider<ResourceManager> resourceManagerProvider;

    private final Provider<CouponRouter> routerProvider;

    public CouponPresenter_Factory(
            final Provider<CouponScreenData> couponScreenDataProvider,
            final Provider<ResourceManager> resourceManagerProvider,
            final Provider<CouponRouter> routerProvider) {
        this.couponScreenDataProvider = couponScreenDataProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.routerProvider = routerProvider;
    }

    public static CouponPresenter_Factory create(
            final Provider<CouponScreenData> couponScreenDataProvider,
            final Provider<ResourceManager> resourceManagerProvider,
            final Provider<CouponRouter> routerProvider) {
        return new CouponPresenter_Factory(couponScreenDataProvider,
                resourceManagerProvider,
                routerProvider);
    }

    /**
     * The arguments go to the constructor unchanged and in the same position, so any null passes
     * straight through with no check here.
     */
    public static CouponPresenter newInstance(final CouponScreenData couponScreenData,
                                              final ResourceManager resourceManager,
                                              final CouponRouter router) {
        return new CouponPresenter(couponScreenData, resourceManager, router);
    }

    @Override
    public CouponPresenter get() {
        // Java evaluates the arguments left to right, so screen data is requested first, then
        // resources, then the router. If one provider throws, the ones after it are not asked and
        // no presenter is built. Each call builds a new presenter.
        return newInstance(couponScreenDataProvider.get(), resourceManagerProvider.get(), routerProvider.get());
    }
}
