/*
 * Maps abonement navigation actions to Cicerone commands. Its single handled action pushes the
 * places list/map screen, built from the action's map parameters, onto the current stack.
 */
package ru.evnovel.guestapp.presentation.router.abonement

import kotlin.NoWhenBranchMatchedException
import ru.evnovel.guestapp.core.AbonementNavigationAction
import ru.evnovel.guestapp.presentation.router.screens.PlacesListMapScreen
import ru.terrakok.cicerone.Router

class AbonementRouterImpl(private val router: Router) : AbonementRouter {

    override fun navigate(action: AbonementNavigationAction) {
        // Any other action subtype reaches the else branch and throws.
        when (action) {
            is AbonementNavigationAction.SwitchToPlacesAction -> navigateToPlaces(action)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    private fun navigateToPlaces(action: AbonementNavigationAction.SwitchToPlacesAction){
        router.navigateTo(PlacesListMapScreen.getPlacesListMapScreen(action.mapParams))
    }
}
