/*
 * Abstracts location and notification permission checks behind one interface, also summarising
 * location state as a LocationPermissionType.
 */
package location2

import com.redmadrobot.evnovel.model.app.LocationPermissionType

interface PermissionProvider {
    fun hasLocationPermission(): Boolean
    fun isLocationAvailable(): Boolean
    fun getLocationPermissionType(): LocationPermissionType
    fun areNotificationsEnabled(): Boolean
    fun hasNotificationPermission(): Boolean
}
