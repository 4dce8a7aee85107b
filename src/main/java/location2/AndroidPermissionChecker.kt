/*
 * Implements PermissionProvider on Android from the device location switch, runtime permissions
 * and notification settings read through the given Context. isLocationAvailable needs both the
 * device switch and a granted location permission, and getLocationPermissionType ranks those two
 * results into one of four types. Permission queries go through isPermissionGranted, which
 * compares ContextCompat.checkSelfPermission with PERMISSION_GRANTED.
 */
package location2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import com.redmadrobot.evnovel.model.app.LocationPermissionType

class AndroidPermissionChecker(private val context: Context) : PermissionProvider {

    override fun hasLocationPermission(): Boolean {
        // Either coarse or fine location counts, so an app granted only approximate location still
        // passes.
        return isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION) ||
                isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    override fun isLocationAvailable(): Boolean {
        return isLocationEnabled(context) && hasLocationPermission()
    }

    override fun getLocationPermissionType(): LocationPermissionType {
        // Both conditions true gives ALL; otherwise the device switch alone gives DEVICE, the
        // permission alone APP, and neither gives NONE.
        return if (isLocationAvailable()) {
            LocationPermissionType.ALL
        }
        else if (isLocationEnabled(context)) {
            LocationPermissionType.DEVICE
        }
        else if (hasLocationPermission()){
            LocationPermissionType.APP
        }
        else {
            LocationPermissionType.NONE
        }
    }

    override fun areNotificationsEnabled(): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    override fun hasNotificationPermission(): Boolean {
        return isPermissionGranted(Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun isLocationEnabled(context: Context): Boolean {
        // A missing service, or one that is not a LocationManager, yields false instead of
        // throwing.
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        return locationManager?.let { LocationManagerCompat.isLocationEnabled(it) } ?: false
    }

    fun isPermissionGranted(permission: String): Boolean {
        val permissionState = ContextCompat.checkSelfPermission(context, permission)
        return permissionState == PackageManager.PERMISSION_GRANTED
    }

}
