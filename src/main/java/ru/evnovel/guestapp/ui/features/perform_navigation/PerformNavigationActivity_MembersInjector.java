package ru.evnovel.guestapp.ui.features.perform_navigation;

import com.redmadrobot.evnovel.ui.activity.NavigatorHolderInjector;

import lk.a_2;

import ru.terrakok.cicerone.NavigatorHolder;

/**
 * Fills PerformNavigationActivity after it has been constructed. The navigator holder and
 * presenter are injected the same way as in the other activity injectors.
 */
public final class PerformNavigationActivity_MembersInjector implements a_2<PerformNavigationActivity> {
    private final im.a_2<NavigatorHolder> navigatorHolderProvider;

    private final im.a_2<PerformNavigationPresenter> presenterProvider;

    public PerformNavigationActivity_MembersInjector(final im.a_2<NavigatorHolder> navigatorHolderProvider,
                                                     final im.a_2<PerformNavigationPresenter> presenterProvider) {
        this.navigatorHolderProvider = navigatorHolderProvider;
        this.presenterProvider = presenterProvider;
    }

    public static a_2<PerformNavigationActivity> create(
            final im.a_2<NavigatorHolder> navigatorHolderProvider,
            final im.a_2<PerformNavigationPresenter> presenterProvider) {
        return new PerformNavigationActivity_MembersInjector(navigatorHolderProvider, presenterProvider);
    }

    @Override
    public void injectMembers(final PerformNavigationActivity instance) {
        // The navigator holder is handed over as the provider object, not as a resolved value.
        // This defers reading it to NavigatorHolderInjector.
        NavigatorHolderInjector.injectNavigatorHolder(instance, navigatorHolderProvider);
        // The presenter is resolved once for this instance. Calling injectMembers again replaces
        // it with whatever presenterProvider returns next.
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * A static entry point that assigns the presenter field directly, with no null check.
     */
    public static void injectPresenter(final PerformNavigationActivity instance,
                                       final PerformNavigationPresenter presenter) {
        instance.presenter = presenter;
    }
}
