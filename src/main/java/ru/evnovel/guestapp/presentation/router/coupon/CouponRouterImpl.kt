/*
 * Maps coupon navigation actions to Cicerone commands. Its single handled action pushes the places
 * list/map screen built from the action's map parameters.
 */
package ru.evnovel.guestapp.presentation.router.coupon

import kotlin.NoWhenBranchMatchedException
import ru.evnovel.guestapp.core.CouponNavigationAction
import ru.evnovel.guestapp.presentation.router.screens.PlacesListMapScreen
import ru.terrakok.cicerone.Router

class CouponRouterImpl(private val router: Router) : CouponRouter {

    override fun navigate(action: CouponNavigationAction) {
        // Other CouponNavigationAction subtypes fall to else and throw.
        when (action) {
            is CouponNavigationAction.SwitchToPlacesAction -> navigateToPlaces(action)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    private fun navigateToPlaces(action: CouponNavigationAction.SwitchToPlacesAction){
        router.navigateTo(PlacesListMapScreen.getPlacesListMapScreen(action.mapParams))
    }
}
