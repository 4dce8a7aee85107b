/*
 * Adds an AuthNavigationAction overload to StartRouter; Kotlin picks the overload by the action's
 * static type at compile time.
 */
package ru.evnovel.guestapp.presentation.router.auth

import ru.evnovel.guestapp.presentation.router.start.StartRouter
import ru.evnovel.guestapp.usecase.auth.AuthNavigationAction

/**
 * Routes the sign-in steps (enter code); start and deep-link actions go through the inherited
 * navigate overloads (AuthRouterImpl).
 */
interface AuthRouter : StartRouter {

    fun navigate(action: AuthNavigationAction)
}
