/*
 * Navigation actions from abonement screens; SwitchToPlacesAction carries MapParams for opening
 * places.
 */
package ru.evnovel.guestapp.core

import ru.evnovel.guestapp.dto.map.MapParams

sealed class AbonementNavigationAction {

    class SwitchToPlacesAction(val mapParams: MapParams) : AbonementNavigationAction()
}
