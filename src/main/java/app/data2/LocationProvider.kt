/*
 * Reports permission type, enablement and permission synchronously, registers and removes listener
 * views, and hands out locations as a nullable last value, a non-null direct value or Observable
 * streams.
 */
package app.data2

import android.location.Location
import app.location4.LocationAwareView
import com.redmadrobot.evnovel.model.app.LocationPermissionType
import io.reactivex.Observable

interface LocationProvider {
    fun getLocationPermissionType(): LocationPermissionType
    fun isLocationEnabled(): Boolean
    fun isLocationPermitted(): Boolean
    fun addLocationListener(listener: LocationAwareView)
    fun removeLocationListener(listener: LocationAwareView, procession: Boolean)
    fun getLastLocation(): Location?
    fun getLocation(): Location
    fun observeLocation(): Observable<Location>
    fun observeLocationUpdates(): Observable<Location>
}
