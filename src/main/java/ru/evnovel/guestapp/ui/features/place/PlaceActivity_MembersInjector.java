package ru.evnovel.guestapp.ui.features.place;

import com.redmadrobot.evnovel.ui.activity.NavigatorHolderInjector;

import lk.a_2;

import ru.terrakok.cicerone.NavigatorHolder;

/**
 * Fills PlaceActivity's fields after construction. This needs to happen before any code that uses
 * presenter or the navigator holder.
 */
public final class PlaceActivity_MembersInjector implements a_2<PlaceActivity> {
    private final im.a_2<NavigatorHolder> navigatorHolderProvider;

    private final im.a_2<PlacePresenter> presenterProvider;

    public PlaceActivity_MembersInjector(final im.a_2<NavigatorHolder> navigatorHolderProvider,
                                         final im.a_2<PlacePresenter> presenterProvider) {
        this.navigatorHolderProvider = navigatorHolderProvider;
        this.presenterProvider = presenterProvider;
    }

    public static a_2<PlaceActivity> create(final im.a_2<NavigatorHolder> navigatorHolderProvider,
                                            final im.a_2<PlacePresenter> presenterProvider) {
        return new PlaceActivity_MembersInjector(navigatorHolderProvider, presenterProvider);
    }

    @Override
    public void injectMembers(final PlaceActivity instance) {
        // The navigatorHolderProvider itself is passed in, unresolved. Only the presenter is read
        // eagerly.
        NavigatorHolderInjector.injectNavigatorHolder(instance, navigatorHolderProvider);
        // Reads presenterProvider once, so each injected activity gets that call's result.
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Assigns the package-visible presenter field directly, with no checks.
     */
    public static void injectPresenter(final PlaceActivity instance,
                                       final PlacePresenter presenter) {
        instance.presenter = presenter;
    }
}
