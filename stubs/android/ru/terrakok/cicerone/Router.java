// Stand-in for Cicerone's ru.terrakok.cicerone (no registry serves it): written from this app's callers.
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.BackTo;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;

/** The navigation calls that presenters and routers make. */
public class Router extends BaseRouter {

    /** Opens the screen on top of the current one. */
    public void navigateTo(Screen screen) {
        executeCommands(new Forward(screen));
    }

    /** Clears the chain back to its root and puts the screen in the root's place. */
    public void newRootScreen(Screen screen) {
        executeCommands(new BackTo(null), new Replace(screen));
    }

    /** Puts the screen in the place of the current one. */
    public void replaceScreen(Screen screen) {
        executeCommands(new Replace(screen));
    }

    /** Clears the chain back to its root, puts the first screen there and opens the others on top, in order. */
    public void newRootChain(Screen... screens) {
        Command[] commands = new Command[screens.length + 1];
        commands[0] = new BackTo(null);
        for (int i = 0; i < screens.length; i++) {
            commands[i + 1] = i == 0 ? new Replace(screens[0]) : new Forward(screens[i]);
        }
        executeCommands(commands);
    }

    /** Closes the current screen. */
    public void exit() {
        executeCommands(new Back());
    }
}
