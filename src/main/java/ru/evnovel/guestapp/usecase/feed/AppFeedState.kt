/*
 * Bundles the location permission, notification setting, selected city and optional user
 * coordinates, which default to null, into one immutable value.
 */
package ru.evnovel.guestapp.usecase.feed

import com.redmadrobot.plazius.model.app.Coordinates
import com.redmadrobot.evnovel.model.app.LocationPermissionType
import com.redmadrobot.evnovel.model.app.city_selection.City

data class AppFeedState(
    val locationPermissionType: LocationPermissionType,
    val isNotificationsEnabled: Boolean,
    val city: City,
    val userCoordinates: Coordinates? = null
)
