/*
 * Three location outcomes: permission missing, possibly never-ask-again; device location off;
 * location enabled.
 */
package ru.evnovel.guestapp.dto

sealed class LocationState {
    data class PermissionsNotGranted(val isNeverAskAgain: Boolean) : LocationState()
    object DeviceLocationDisabled : LocationState()
    object LocationEnabled : LocationState()
}
