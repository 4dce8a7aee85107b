/*
 * showIfNeeded checks the PermissionProvider and, when location can't be had, calls
 * showLocationError on the activity's content view. showLocationError asks the provider again to
 * choose between the two messages and the two settings screens. The action captures that choice,
 * so a later tap opens the screen that matched when the snackbar was made.
 */
package app.rx2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.annotation.IdRes
import com.google.android.material.snackbar.Snackbar
import location2.PermissionProvider
import ru.platius.mobile.R

/**
 * Tells the user why the places near them can't be found: no location permission, or location
 * turned off. The message is a snackbar whose action opens the settings screen that fixes it
 * (the app's own settings for the permission, the location settings otherwise), started for the
 * result [SETTINGS_REQUEST_CODE], so the screen can check again when the user comes back.
 */
class LocationErrorHelper(private val permissionManager: PermissionProvider) {

    /** Shows the message over the whole screen, only when the location can't be had now. */
    fun showIfNeeded(activity: Activity) {
        // With the permission missing, isLocationAvailable is not called, because || stops at the
        // first true.
        if (!permissionManager.hasLocationPermission() || !permissionManager.isLocationAvailable()) {
            showLocationError(activity, android.R.id.content, Snackbar.LENGTH_LONG)
        }
    }

    /** [duration] is a Snackbar duration (LENGTH_LONG is 0); a missing container shows nothing. */
    fun showLocationError(activity: Activity, @IdRes containerId: Int, duration: Int) {
        // A container that is not found ends the call before the provider is asked anything.
        val container = activity.findViewById<View>(containerId) ?: return
        val hasPermission = permissionManager.hasLocationPermission()
        // Permission takes priority: without it the message is about permission even when location
        // is also off.
        val message = if (hasPermission) R.string.location_error_disabled else R.string.location_error_no_permission
        Snackbar.make(container, message, duration)
            .setAction(R.string.location_error_settings) {
                val intent = if (hasPermission) {
                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                } else {
                    // The package URI opens this app's own details page, where its permissions can
                    // be granted.
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.fromParts("package", activity.packageName, null))
                }
                // Started from the activity, so the result reaches that activity's
                // onActivityResult with SETTINGS_REQUEST_CODE.
                activity.startActivityForResult(intent, SETTINGS_REQUEST_CODE)
            }
            .show()
    }

    companion object {
        /** The request code SearchPlacesActivity.onActivityResult reads as "back from the settings". */
        const val SETTINGS_REQUEST_CODE = 101
    }
}
