// Stand-in for Cicerone's ru.terrakok.cicerone (no registry serves it): written from this app's callers.
package ru.terrakok.cicerone;

/** Where the resumed activity puts its navigator (onResume) and takes it away (onPause). */
public interface NavigatorHolder {
    void setNavigator(Navigator navigator);

    void removeNavigator();
}
