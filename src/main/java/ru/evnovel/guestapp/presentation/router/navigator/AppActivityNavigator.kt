/*
 * Cicerone navigator that handles BackTo itself and passes every other command to the standard
 * support navigator, which starts activities or swaps fragments in the given container.
 */
package ru.evnovel.guestapp.presentation.router.navigator

import androidx.fragment.app.FragmentActivity
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.android.support.SupportAppNavigator

class AppActivityNavigator(
    private val currentActivity: FragmentActivity,
    containerId: Int
) : SupportAppNavigator(currentActivity, containerId) {

    /**
     * Commands arrive from Cicerone one at a time, and only BackTo is intercepted here.
     */
    override fun applyCommand(command: Command) {
        when (command) {
            is BackTo -> customBackTo(command)
            else -> super.applyCommand(command)
        }
    }

    // Going back to the root (no target screen) closes the whole task
    private fun customBackTo(command: BackTo) {
        if (command.screen == null) {
            currentActivity.finishAffinity()
        } else {
            // When BackTo has a target screen, the default back-to behaviour still applies.
            super.backTo(command)
        }
    }

}
