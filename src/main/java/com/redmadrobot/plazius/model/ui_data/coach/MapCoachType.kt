package com.redmadrobot.plazius.model.ui_data.coach

import com.redmadrobot.evnovel.model.app.LocationPermissionType

fun LocationPermissionType.toMapCoachType() =
    when (this) {
        // Device or no permission maps to the app-location hint, app permission to the
        // device-location hint, so each hint asks for what is still lacking.
        LocationPermissionType.DEVICE,
        LocationPermissionType.NONE -> MapCoachType.APP_LOCATION
        LocationPermissionType.APP -> MapCoachType.DEVICE_LOCATION
        LocationPermissionType.UNKNOWN -> MapCoachType.UNKNOWN
        else -> null
    }

/**
 * The map's location hint: ask for the app's permission, ask to turn on the device's location,
 * or the error and unknown states.
 */
enum class MapCoachType {
    APP_LOCATION,
    DEVICE_LOCATION,
    ERROR,
    UNKNOWN
}
