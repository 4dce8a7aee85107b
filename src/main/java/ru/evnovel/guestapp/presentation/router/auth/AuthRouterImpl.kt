/*
 * Routes auth-flow navigation. Enter-code actions are handled here by pushing the code entry
 * screen with the phone number and external action. Start and deep-link actions are passed
 * unchanged to the injected StartRouter and DeepLinkRouter, so one AuthRouter covers three action
 * families.
 */
package ru.evnovel.guestapp.presentation.router.auth

import kotlin.NoWhenBranchMatchedException
import ru.evnovel.guestapp.presentation.router.deep_link.DeepLinkRouter
import ru.evnovel.guestapp.presentation.router.screens.EnterCodeScreen
import ru.evnovel.guestapp.presentation.router.start.StartRouter
import ru.evnovel.guestapp.usecase.auth.AuthNavigationAction
import ru.evnovel.guestapp.usecase.user.deep_link.NavigationAction
import ru.evnovel.guestapp.usecase.user.start.StartNavigationAction
import ru.terrakok.cicerone.Router

class AuthRouterImpl(
    private val router: Router,
    private val startRouter: StartRouter,
    private val deepLinkRouter: DeepLinkRouter
) : AuthRouter {

    override fun navigate(action: AuthNavigationAction) {
        // Only the enter-code action is handled here; other AuthNavigationAction subtypes throw.
        when (action) {
            is AuthNavigationAction.SwitchToEnterCodeAction -> navigateToEnterCode(action)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun navigate(action: StartNavigationAction) {
        startRouter.navigate(action)
    }

    override fun navigate(action: NavigationAction) {
        deepLinkRouter.navigate(action)
    }

    private fun navigateToEnterCode(action: AuthNavigationAction.SwitchToEnterCodeAction) {
        // navigateTo pushes the code screen onto the stack rather than replacing the current
        // screen.
        router.navigateTo(EnterCodeScreen.getEnterCodeScreen(action.phoneNumber, action.externalAction))
    }
}
