/*
 * Navigation actions from coupon screens; SwitchToPlacesAction carries MapParams for opening
 * places.
 */
package ru.evnovel.guestapp.core

import ru.evnovel.guestapp.dto.map.MapParams

sealed class CouponNavigationAction {

    class SwitchToPlacesAction(val mapParams: MapParams) : CouponNavigationAction()
}
