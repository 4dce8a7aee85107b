/*
 * Pairs check-in info for one place with whether other places exist.
 */
package com.redmadrobot.evnovel.model.app

import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo

data class PopupData(
    val placeInfo: OrganizationCheckInInfo,
    val hasOtherPlaces: Boolean
)
