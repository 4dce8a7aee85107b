// Stand-in for Cicerone's ru.terrakok.cicerone (no registry serves it): written from this app's callers.
package ru.terrakok.cicerone.commands;

import ru.terrakok.cicerone.Screen;

/** Go back to the given screen of the chain; a null screen means back to the root. */
public class BackTo implements Command {
    private final Screen screen;

    public BackTo(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }
}
