// Stand-in for Cicerone's ru.terrakok.cicerone (no registry serves it): written from this app's callers.
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;

/** Sends commands through the command buffer that its Cicerone shares with the navigator holder. */
public abstract class BaseRouter {
    final CommandBuffer commandBuffer = new CommandBuffer();

    protected void executeCommands(Command... commands) {
        commandBuffer.executeCommands(commands);
    }
}
