/*
 * Sets up a PerformNavigationActivity once it exists. The navigator-holder provider goes
 * unresolved to the shared base-activity injector, and then one PerformNavigationPresenter is
 * resolved and stored in the activity. The two providers are fixed when the injector is
 * constructed and reused on every injection.
 */
package ru.evnovel.guestapp.ui.features.perform_navigation;

import com.redmadrobot.evnovel.ui.activity.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import ru.terrakok.cicerone.NavigatorHolder;
import javax.inject.Provider;

/**
 * Keeps no state per activity, so a single instance can inject many activities in turn.
 */
public final class PerformNavigationActivity_MembersInjector implements MembersInjector<PerformNavigationActivity> {
    private final Provider<NavigatorHolder> navigatorHolderProvider;

    private final Provider<PerformNavigationPresenter> presenterProvider;

    public PerformNavigationActivity_MembersInjector(final Provider<NavigatorHolder> navigatorHolderProvider,
                                                     final Provider<PerformNavigationPresenter> presenterProvider) {
        this.navigatorHolderProvider = navigatorHolderProvider;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Forwards both providers unchanged and returns a new injector each time.
     */
    public static MembersInjector<PerformNavigationActivity> create(
            final Provider<NavigatorHolder> navigatorHolderProvider,
            final Provider<PerformNavigationPresenter> presenterProvider) {
        return new PerformNavigationActivity_MembersInjector(navigatorHolderProvider, presenterProvider);
    }

    @Override
    public void injectMembers(final PerformNavigationActivity instance) {
        // The navigator holder is handed over as the provider object, not as a resolved value.
        // This defers reading it to BaseActivity_MembersInjector.
        BaseActivity_MembersInjector.injectNavigatorHolder(instance, navigatorHolderProvider);
        // Runs after the base step, so the presenter field is the last thing set.
        // presenterProvider is asked once per injection, and whether that gives a shared or a
        // fresh presenter depends on that provider.
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Usable on its own without an injector. It assigns the field directly and replaces any
     * presenter already stored.
     */
    public static void injectPresenter(final PerformNavigationActivity instance,
                                       final PerformNavigationPresenter presenter) {
        instance.presenter = presenter;
    }
}
