// Stand-in for Cicerone's ru.terrakok.cicerone (no registry serves it): written from this app's callers.
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;

/** Carries out navigation commands on a screen host (an activity). */
public interface Navigator {
    void applyCommands(Command[] commands);
}
