/*
 * Adds a StartNavigationAction overload. SignAgreementsPresenter calls both overloads on one
 * StartRouter, and the action's type chooses between them.
 */
package ru.evnovel.guestapp.presentation.router.start

import ru.evnovel.guestapp.presentation.router.deep_link.DeepLinkRouter
import ru.evnovel.guestapp.usecase.user.start.StartNavigationAction

/**
 * Routes the start flow's own steps (enter name, perform navigation); deep-link actions go through
 * the inherited navigate (StartRouterImpl).
 */
interface StartRouter : DeepLinkRouter {

    fun navigate(action: StartNavigationAction)
}
