/*
 * A closed set of two start-navigation actions; each may carry an ExternalAction, which defaults
 * to null.
 */
package ru.evnovel.guestapp.usecase.user.start

import com.redmadrobot.evnovel.model.app.ExternalAction

sealed class StartNavigationAction {
    class SwitchToEnterNameAction(
        val externalAction: ExternalAction? = null
    ) : StartNavigationAction()

    class SwitchToPerformAction(
        val externalAction: ExternalAction? = null
    ) : StartNavigationAction()
}
