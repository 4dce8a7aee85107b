// Stand-in for Cicerone's ru.terrakok.cicerone (no registry serves it): written from this app's callers.
package ru.terrakok.cicerone.commands;

/** Close the current screen. */
public class Back implements Command {
}
