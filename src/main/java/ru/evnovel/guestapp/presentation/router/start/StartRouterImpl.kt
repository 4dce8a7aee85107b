/*
 * Turns start-flow actions into Cicerone root-screen replacements and hands deep-link actions to a
 * separate DeepLinkRouter. Both start branches call newRootScreen, so the back stack is cleared
 * and the chosen screen becomes the only one. Each screen is built from the action's
 * externalAction, which is carried on to that screen.
 */
package ru.evnovel.guestapp.presentation.router.start

import ru.evnovel.guestapp.presentation.router.deep_link.DeepLinkRouter
import ru.evnovel.guestapp.presentation.router.screens.EnterNameScreen
import ru.evnovel.guestapp.presentation.router.screens.PerformNavigationScreen
import ru.evnovel.guestapp.usecase.user.deep_link.NavigationAction
import ru.evnovel.guestapp.usecase.user.start.StartNavigationAction
import ru.terrakok.cicerone.Router

class StartRouterImpl(
    private val router: Router,
    private val deepLinkRouter: DeepLinkRouter
) : StartRouter {

    private fun navigateToEnterName(action: StartNavigationAction.SwitchToEnterNameAction) {
        router.newRootScreen(EnterNameScreen.getEnterNameScreen(action.externalAction))
    }

    private fun navigateToPerformNavigation(action: StartNavigationAction.SwitchToPerformAction) {
        router.newRootScreen(PerformNavigationScreen.getPerformNavigationScreen(action.externalAction))
    }

    override fun navigate(action: StartNavigationAction) {
        // An action that matches neither branch leaves navigation unchanged.
        when (action) {
            is StartNavigationAction.SwitchToEnterNameAction -> navigateToEnterName(
                action
            )
            is StartNavigationAction.SwitchToPerformAction -> navigateToPerformNavigation(
                action
            )
        }
    }

    /**
     * Deep-link actions are not handled here, and whatever deepLinkRouter.navigate returns is
     * returned as is.
     */
    override fun navigate(action: NavigationAction) = deepLinkRouter.navigate(action)
}
