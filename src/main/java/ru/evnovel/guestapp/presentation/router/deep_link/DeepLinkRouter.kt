/*
 * Root of the router chain: StartRouter, and through it AuthRouter and UserLocationRouter, extend
 * this interface.
 */
package ru.evnovel.guestapp.presentation.router.deep_link

import ru.evnovel.guestapp.usecase.user.deep_link.NavigationAction

/**
 * Opens the screen a deep-link or start navigation action stands for (DeepLinkRouterImpl).
 */
interface DeepLinkRouter {

    fun navigate(action: NavigationAction)
}
