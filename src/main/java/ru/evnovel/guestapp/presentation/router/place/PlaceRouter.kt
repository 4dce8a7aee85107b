/*
 * Every place page transition arrives as one PlaceNavigationAction through this single navigate
 * method.
 */
package ru.evnovel.guestapp.presentation.router.place

import ru.evnovel.guestapp.usecase.place.PlaceNavigationAction

/**
 * Where a place's page goes next: gifts, coupons, season tickets, gallery, about, map, web order
 * (PlaceRouterImpl).
 */
interface PlaceRouter {

    fun navigate(action: PlaceNavigationAction)
}
