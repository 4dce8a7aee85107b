// Stand-in for Cicerone's ru.terrakok.cicerone (no registry serves it): written from this app's callers.
package ru.terrakok.cicerone.commands;

import ru.terrakok.cicerone.Screen;

/** Put a screen in the place of the current one. */
public class Replace implements Command {
    private final Screen screen;

    public Replace(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }
}
