/*
 * Sets up a CouponActivity after the activity already exists. injectMembers passes the stored
 * navigator-holder provider to the shared base-activity injector, then resolves one
 * CouponPresenter and writes it into the activity's presenter field. Both providers are captured
 * once in the constructor and reused for every activity this injector handles.
 */
package ru.evnovel.guestapp.ui.features.coupon;

import com.redmadrobot.evnovel.ui.activity.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import ru.terrakok.cicerone.NavigatorHolder;
import javax.inject.Provider;

/**
 * Holds no per-activity state, so one instance can inject any number of CouponActivity objects,
 * one call at a time.
 */
public final class CouponActivity_MembersInjector implements MembersInjector<CouponActivity> {
    private final Provider<NavigatorHolder> navigatorHolderProvider;

    private final Provider<CouponPresenter> presenterProvider;

    public CouponActivity_MembersInjector(final Provider<NavigatorHolder> navigatorHolderProvider,
                                          final Provider<CouponPresenter> presenterProvider) {
        this.navigatorHolderProvider = navigatorHolderProvider;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Returns a new injector on every call, and never a cached one.
     */
    public static MembersInjector<CouponActivity> create(final Provider<NavigatorHolder> navigatorHolderProvider,
                                             final Provider<CouponPresenter> presenterProvider) {
        return new CouponActivity_MembersInjector(navigatorHolderProvider, presenterProvider);
    }

    @Override
    public void injectMembers(final CouponActivity instance) {
        // The navigator holder is passed as the unresolved navigatorHolderProvider object, so
        // BaseActivity_MembersInjector decides when to read it. The presenter, by contrast, is fetched
        // once here.
        BaseActivity_MembersInjector.injectNavigatorHolder(instance, navigatorHolderProvider);
        // Runs after the base-class step, so the base-activity part of the activity is set before
        // its own presenter field.
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * The static form lets callers set the presenter without an injector. It writes the field
     * directly, which needs presenter to be visible from this package, and it replaces any value
     * already there.
     */
    public static void injectPresenter(final CouponActivity instance,
                                       final CouponPresenter presenter) {
        instance.presenter = presenter;
    }
}
