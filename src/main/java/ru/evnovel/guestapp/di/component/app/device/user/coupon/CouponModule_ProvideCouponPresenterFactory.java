/*
 * Bridges CouponModule to Dagger's Provider for CouponPresenter. The instance form holds the
 * module and two upstream providers. On get, it pulls a ResourceManager and a CouponRouter and
 * hands them to the static provideCouponPresenter, which calls the module and passes the result
 * through ProviderUtils. The static form lets a caller that already holds the arguments skip the
 * provider objects.
 */
package ru.evnovel.guestapp.di.component.app.device.user.coupon;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import ru.evnovel.guestapp.presentation.router.coupon.CouponRouter;
import ru.evnovel.guestapp.ui.features.coupon.CouponPresenter;

import app.resources2.ResourceManager;

/**
 * Supplies a CouponPresenter by asking CouponModule anew on every get call, so presenters are not
 * shared between calls.
 */
public final class CouponModule_ProvideCouponPresenterFactory implements Provider {
    /**
     * The module whose provideCouponPresenter builds each presenter, kept for the factory's
     * lifetime.
     */
    private final CouponModule module;

    private final Provider<ResourceManager> resourceManagerProvider;

    private final Provider<CouponRouter> routerProvider;

    public CouponModule_ProvideCouponPresenterFactory(CouponModule module, Provider<ResourceManager> resourceManagerProvider, Provider<CouponRouter> routerProvider) {
        this.module = module;
        this.resourceManagerProvider = resourceManagerProvider;
        this.routerProvider = routerProvider;
    }

    /**
     * Same as the constructor and checks nothing, so a null provider shows up as a
     * NullPointerException on the first get.
     */
    public static CouponModule_ProvideCouponPresenterFactory create(CouponModule module, Provider<ResourceManager> resourceManagerProvider, Provider<CouponRouter> routerProvider) {
        return new CouponModule_ProvideCouponPresenterFactory(module, resourceManagerProvider, routerProvider);
    }

    public static CouponPresenter provideCouponPresenter(CouponModule instance, ResourceManager resourceManager, CouponRouter router) {
        // Calls the module's provideCouponPresenter and passes its result through
        // checkNotNullProvided.
        return ProviderUtils.checkNotNullProvided(instance.provideCouponPresenter(resourceManager, router));
    }

    @Override
    public CouponPresenter get() {
        // The resource manager and router are fetched fresh from their providers for each
        // presenter built.
        return provideCouponPresenter(module, resourceManagerProvider.get(), routerProvider.get());
    }
}
