/*
 * Sets up a PlaceActivity after creation. The navigator-holder provider is given unresolved to the
 * base-activity injector, then a PlacePresenter is resolved once and written into the activity's
 * presenter field.
 */
package ru.evnovel.guestapp.ui.features.place;

import com.redmadrobot.evnovel.ui.activity.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import ru.terrakok.cicerone.NavigatorHolder;
import javax.inject.Provider;

/**
 * Both providers are final and set once, so one injector serves every PlaceActivity it is given.
 */
public final class PlaceActivity_MembersInjector implements MembersInjector<PlaceActivity> {
    private final Provider<NavigatorHolder> navigatorHolderProvider;

    private final Provider<PlacePresenter> presenterProvider;

    public PlaceActivity_MembersInjector(final Provider<NavigatorHolder> navigatorHolderProvider,
                                         final Provider<PlacePresenter> presenterProvider) {
        this.navigatorHolderProvider = navigatorHolderProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PlaceActivity> create(final Provider<NavigatorHolder> navigatorHolderProvider,
                                            final Provider<PlacePresenter> presenterProvider) {
        return new PlaceActivity_MembersInjector(navigatorHolderProvider, presenterProvider);
    }

    @Override
    public void injectMembers(final PlaceActivity instance) {
        // Only the provider object is passed here, not navigatorHolderProvider.get(), so this
        // class never resolves a NavigatorHolder itself.
        BaseActivity_MembersInjector.injectNavigatorHolder(instance, navigatorHolderProvider);
        // Assigned after the base step, so the activity's own presenter is the last field set in
        // each injection.
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * A static setter that works without an injector. It writes the field directly, overwriting
     * any existing presenter.
     */
    public static void injectPresenter(final PlaceActivity instance,
                                       final PlacePresenter presenter) {
        instance.presenter = presenter;
    }
}
