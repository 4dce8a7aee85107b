/*
 * Adds a UserLocationNavigationAction overload, so one object answers three navigate overloads,
 * chosen at compile time by the action's static type.
 */
package ru.evnovel.guestapp.presentation.router.user_location

import ru.evnovel.guestapp.presentation.router.start.StartRouter
import ru.evnovel.guestapp.usecase.city_select.UserLocationNavigationAction

/**
 * Routes between the country and city lists; start and deep-link actions go through the inherited
 * navigate overloads (UserLocationRouterImpl).
 */
interface UserLocationRouter : StartRouter {

    fun navigate(action: UserLocationNavigationAction)
}
