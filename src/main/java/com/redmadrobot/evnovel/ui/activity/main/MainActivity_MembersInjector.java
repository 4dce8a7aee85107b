/*
 * Dagger members injector for MainActivity. create wraps a TabMenu Provider, and injectMembers
 * takes one TabMenu from it and writes it into bottomMenuItemsProvider.
 */
package com.redmadrobot.evnovel.ui.activity.main;

import app.tabs.TabMenu;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of MainActivity (bottomMenuItemsProvider).
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    private final Provider<TabMenu> bottomMenuItemsProviderProvider;

    public MainActivity_MembersInjector(Provider<TabMenu> bottomMenuItemsProviderProvider) {
        this.bottomMenuItemsProviderProvider = bottomMenuItemsProviderProvider;
    }

    public static MembersInjector<MainActivity> create(Provider<TabMenu> bottomMenuItemsProviderProvider) {
        return new MainActivity_MembersInjector(bottomMenuItemsProviderProvider);
    }

    @Override
    public void injectMembers(MainActivity instance) {
        // get() runs once per injection, so whether activities share a TabMenu depends on how its
        // binding is scoped.
        injectBottomMenuItemsProvider(instance, bottomMenuItemsProviderProvider.get());
    }

    /**
     * Static and public, so the same field write can be done with a TabMenu already in hand.
     */
    public static void injectBottomMenuItemsProvider(MainActivity instance, TabMenu bottomMenuItemsProvider) {
        instance.bottomMenuItemsProvider = bottomMenuItemsProvider;
    }
}
