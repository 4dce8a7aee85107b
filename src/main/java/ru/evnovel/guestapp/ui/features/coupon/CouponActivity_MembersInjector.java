package ru.evnovel.guestapp.ui.features.coupon;

import com.redmadrobot.evnovel.ui.activity.NavigatorHolderInjector;

import lk.a_2;

import ru.terrakok.cicerone.NavigatorHolder;

/**
 * Fills the fields of an already constructed CouponActivity. A new activity instance needs its own
 * call to injectMembers.
 */
public final class CouponActivity_MembersInjector implements a_2<CouponActivity> {
    private final im.a_2<NavigatorHolder> navigatorHolderProvider;

    private final im.a_2<CouponPresenter> presenterProvider;

    public CouponActivity_MembersInjector(final im.a_2<NavigatorHolder> navigatorHolderProvider,
                                          final im.a_2<CouponPresenter> presenterProvider) {
        this.navigatorHolderProvider = navigatorHolderProvider;
        this.presenterProvider = presenterProvider;
    }

    public static a_2<CouponActivity> create(final im.a_2<NavigatorHolder> navigatorHolderProvider,
                                             final im.a_2<CouponPresenter> presenterProvider) {
        return new CouponActivity_MembersInjector(navigatorHolderProvider, presenterProvider);
    }

    @Override
    public void injectMembers(final CouponActivity instance) {
        // The navigator holder is passed as the unresolved navigatorHolderProvider object, so
        // NavigatorHolderInjector decides when to read it. The presenter, by contrast, is fetched
        // once here.
        NavigatorHolderInjector.injectNavigatorHolder(instance, navigatorHolderProvider);
        // Calls get() once per injection, so each activity receives whatever instance
        // presenterProvider returns at that moment.
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * A static setter, so callers can assign the field directly without building the injector. It
     * writes the package-visible field and performs no null check.
     */
    public static void injectPresenter(final CouponActivity instance,
                                       final CouponPresenter presenter) {
        instance.presenter = presenter;
    }
}
