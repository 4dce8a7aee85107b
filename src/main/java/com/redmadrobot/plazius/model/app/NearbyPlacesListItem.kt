/*
 * Wraps one organization's check-in info so it can be shown as a displayable item.
 */
package com.redmadrobot.plazius.model.app

import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.plazius.model.recycler.DisplayableItem

data class NearbyPlacesListItem(
    val place: OrganizationCheckInInfo
) : DisplayableItem
