// Stand-in for Cicerone's ru.terrakok.cicerone (no registry serves it): written from this app's callers.
package ru.terrakok.cicerone.commands;

/** One navigation step, carried out by a Navigator. */
public interface Command {
}
