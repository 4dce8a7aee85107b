/*
 * Pairs the device's current location with the organizations listed as nearby.
 */
package com.redmadrobot.evnovel.model.app.places

import android.location.Location
import com.redmadrobot.evnovel.model.app.OrganizationInfo

data class LocationAndServerPlaces(val currentLocation: Location, val nearbyPlaces: List<OrganizationInfo>)
