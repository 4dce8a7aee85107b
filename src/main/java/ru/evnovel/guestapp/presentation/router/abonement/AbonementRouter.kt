/*
 * One navigate method takes every season ticket screen action, and implementations decide the
 * target.
 */
package ru.evnovel.guestapp.presentation.router.abonement

import ru.evnovel.guestapp.core.AbonementNavigationAction

/**
 * Where the season ticket screen goes next (AbonementRouterImpl).
 */
interface AbonementRouter {

    fun navigate(action: AbonementNavigationAction)
}
